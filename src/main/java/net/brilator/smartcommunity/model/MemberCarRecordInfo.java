/*
 * One member card transaction: recharge amount, total, recharge points and time, all kept as
 * strings, so any arithmetic needs parsing first.
 */
package net.brilator.smartcommunity.model;

/**
 * 类说明: 会员卡交易记录实体
 */
public class MemberCarRecordInfo extends EntityBase {

    private static final long serialVersionUID = -777795925280192685L;

    //会员卡编号
    public String cardId;

    //充值金额
    public String rechargeFee;

    //总金额
    public String totalFeeStr;

    //充值积分
    public String rechargeIntegral;

    //充值时间
    public String createDate;

}
