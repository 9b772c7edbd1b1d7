package net.brilator.smartcommunity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * carInfo is read from the JSON key hasVipCard and holds a MemberCarInfo object. itemNum is a
 * String here, while MerchantItem.itemNum is an int. orderState, order_type, paymentMethod and
 * cashDelivery are ints and read 0 when the JSON omits them.
 */
public class MerchantOrder extends EntityBase {

	private static final long serialVersionUID = 5413258610926313949L;
	//物品清单
	public List<ShoppCarInfo> goodsList;
	//创建时间
	public String createDate;
	// 商家名称
	public String merchantName;
	// 商家电话
	public String merchantTelephone;
	//服务开始时间
	public String serviceTimeBegin;
	//服务结束时间
	public String serviceTimeEnd;
	// 联系人名称
	public String customerName;
	// 联系人电话
	public String customerPhone;
	//订单id
	public String orderNum;
	//预约时间
	public String contractTimeBegin;
	//过期时间
	public String contractTimeEnd;
	//问题描述
	public String problem_description;
	//回复内容
	public String reply_content;
	//商品名称
	public String itemName;
	//商品价格
	public double itemPrice;
	//数量
	public String itemNum;
	//商家编号
	public String merchantNum;
	//订单类别
	public int order_type;
	//订单状态
	public int orderState;
	//图片地址
	public String pic_url;
	//付款方式
	public int paymentMethod;
	// 商家图标
	public String merchantPhotoNew;
	// 商品图标
	public String productPhotoUrlNew;
	// 服务说明
	public String serviceExplain;
	// 会员卡信息
	@SerializedName("hasVipCard")
	public MemberCarInfo carInfo;
	// 服务地址
	public String serviceAddress;

	public String partner;
	public String private_key;
	public String seller_email;
	// 支付回调URL
	@SerializedName("notify_url")
	public String notifyUrl;
	// 交易名称
	public String subject;
	// 支付描述
	public String body;
	public String remark1;

	// 签名授权
	public String privateKey;

	// 收款方账号
	public String sellerEmail;

	// 货到付款
	public int cashDelivery;

}
