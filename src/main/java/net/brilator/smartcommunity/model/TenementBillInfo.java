/*
 * Holds one property bill. Every amount, time and status is a String, so any numeric or date
 * handling is left to the code that reads it.
 */
package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription:物业账单实体
 */
public class TenementBillInfo extends EntityBase {

    private static final long serialVersionUID = 2924601761731607302L;

    public String payService;           //账单名称
    public String receivableAmount;     //应收金额
    public String receivableTime;       //应收时间
    public String paymentMethodStr;     //付款方式
    public String payState;             //状态
    /**
     * The unpaid amount is held separately from receivableAmount and is not computed from it here.
     */
    public String noAmount;             //未缴金额
    public String payId;                 //缴费流水号
    public String billNum;              //账单号

}
