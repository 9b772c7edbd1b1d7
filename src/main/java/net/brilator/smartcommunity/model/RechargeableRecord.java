/*
 * One card transaction: direction, payment method, state, fees, time and creator.
 */
package net.brilator.smartcommunity.model;

import com.google.gson.annotations.SerializedName;

/**
 * Only totalFee and discountFee are renamed, from the JSON keys total_fee and discount_fee; the
 * rest use their field names.
 */
public class RechargeableRecord extends EntityBase {

    private static final long serialVersionUID = -1591817011117410535L;


    public  String cardId;    // 会员编号
    
    public  String recordId;   // 记录编号
    
    public  int    payDirection; // 充值类型 0：充值；1：消费
    
    public  String paymentMethodStr; // 支付方式
    
    public  int    tradeState;    // 交易状态  0：失败；1：成功
    
    // 总费用
 	@SerializedName("total_fee")
 	public double totalFee;

 	// 优惠费用
 	@SerializedName("discount_fee")
 	public double discountFee;
 	
 	public String createDate;  // 创建时间
 	
 	public String createBy; // 创建用户

}
