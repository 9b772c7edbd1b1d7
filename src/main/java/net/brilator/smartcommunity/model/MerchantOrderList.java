/*
 * Batch payment request: partner, signing key, callback URL, payee and text shared by a list of
 * MerchantOrder entries.
 */
package net.brilator.smartcommunity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantOrderList extends EntityBase {

    private static final long serialVersionUID = -3190877764079356178L;

    // 合作者ID
    public String partner;
    // 签名私钥
    @SerializedName("private_key")
    public String privateKey;
    // 支付回调接口
    @SerializedName("notify_url")
    public String notifyUrl;
    // 收款方账号
    @SerializedName("seller_email")
    public String sellerEmail;
    // 支付描述
    public String body;
    // 支付名称
    public String subject;

    // 支付订单列表
    public List<MerchantOrder> merOrderList;

}
