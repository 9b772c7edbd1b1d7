/*
 * Holds the detail of one order, including merchant, customer, payment and service period. The
 * total price and every date are kept as Strings.
 */
package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription:订单详情实体
 */
public class ShoppDetailInfo extends EntityBase  {

    private static final long serialVersionUID = 6957402018107496767L;
    public String merchantName;
    public String itemPrice;//订单总价
    public String customerName;
    public String orderNum;
    /**
     * An int code; this class does not define what each value means.
     */
    public int paymentMethod;//支付方式
    public String createDate;
    public String contractTimeBegin;
    public String contractTimeEnd;
    public String serviceAddress;

}
