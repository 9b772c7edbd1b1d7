package net.brilator.smartcommunity.model;

import com.google.gson.annotations.SerializedName;

/**
 * paymentMethod uses codes 1 to 5; an absent value leaves 0, which matches none of them.
 */
public class ParkingPaymentRecord extends EntityBase {

	private static final long serialVersionUID = -5654592471501338757L;

	// 支付方式 1现金 2微信 3会员卡 4支付宝 5拉卡拉
	public int paymentMethod; 

	// 订单号/流水号
	public String transactionId;

	// 车牌号
	@SerializedName("plate_no")
	public String plateNumber;

	// 单号
	@SerializedName("fee_number")
	public String feeNumber;

	// 费用单位
	@SerializedName("fee_unit")
	public String feeUnit;

	// 总费用
	@SerializedName("total_fee")
	public double totalFee;

	// 创建时间
	public String createDate;

}
