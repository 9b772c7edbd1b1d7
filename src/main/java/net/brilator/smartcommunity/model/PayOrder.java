/*
 * Payment order: order and trade numbers, payment partner settings, business type, amounts and the
 * member card, parcelable via PayOrder$$Parcelable.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;
import com.google.gson.annotations.SerializedName;

@Parcelable
public class PayOrder extends EntityBase {

    /**
     * Money values are doubles, so they can carry binary rounding error; for example 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private static final long serialVersionUID = -3619761804403271612L;
    // 订单号
    public String orderNum;
    // 合作者ID
    public String partner;
    //交易名称
    public String subject;
    //商品描述
    public String body;
    //订单标题
    public String orderTitle;
    // 签名授权
    @SerializedName("private_key")
    public String privateKey;
    // 支付回调接口
    @SerializedName("notify_url")
    public String notifyUrl;
    // 收款方账号
    @SerializedName("seller_email")
    public String sellerEmail;
    // 业务类型
    public int businessType;
    // 业务描述
    public String businessDesc;
    // 交易总金额
    @SerializedName("total_fee")
    public double totalFee;
    // 商户订单号
    @SerializedName("out_trade_no")
    public String outTradeNo;
    // 交易流水号
    public String transactionId;
    // 折扣费用
    @SerializedName("discount_fee")
    public double discountFee;
    // 优惠原因
    @SerializedName("discount_reason")
    public String discountReason;
    // 实际支付费用
    @SerializedName("fee_amount")
    public double feeAmount;
    // 会员卡信息
    @SerializedName("hasVipCard")
    public MemberCarInfo carInfo;

}
