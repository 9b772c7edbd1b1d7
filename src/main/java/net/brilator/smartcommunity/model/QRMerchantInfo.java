/*
 * Payment QR code record: merchant, amount, optional payee account, QR content, time and payment
 * id, all strings.
 */
package net.brilator.smartcommunity.model;

/**
 * 支付二维码信息类
 */
public class QRMerchantInfo extends EntityBase {

    private static final long serialVersionUID = -4494717395370538300L;
    public String merchantName;// 商家名称
    public String totalFee;// 支付金额
    public String userName;// 收款商户用户账号（可为空）
    public String merchantUrl;// 二维码信息
    public String createDateStr;// 支付时间
    public String payId;// 支付ID

}
