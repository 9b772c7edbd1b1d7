/*
 * Holds a WeChat prepay order with its prepay id, texts and total fee, all kept as Strings.
 */
package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription:微信预支付订单实体
 */
public class WechatPayInfo extends EntityBase {
    private static final long serialVersionUID = 2727425677332520118L;

    public String prepay_id;
    public String body;
    public String subject;
    public String totalFee;
}
