package net.brilator.smartcommunity.model;

import java.util.List;

/**
 * avgScore is a float and avgPrice a double; itemMark is a list of MerchantItem, and it is null
 * when the JSON omits it.
 */
public class MerchantInfo extends EntityBase {

	private static final long serialVersionUID = 499216250250698390L;
	//商家编号
	public String merchantNum;
	//商家名称
	public String merchantName;
	//商家简介
	public String merchantIntroduce;
	//商家地址
	public String detailAddress;
	// 联系电话
	public String contactPhone;
	// 商家评分
	public float avgScore;
	// 平均价格
	public double avgPrice;
	// 营业开始时间
	public String businessBegin;
	// 营业结束时间
	public String businessEnd;
	// 图片
	public String merchantPhotoNew;
	// 服务类型
	public String merchantType;
	// 商家状态
	public String merchantState;
	// 所属城市
	public String belongCity;
	// 所属区域
	public String belongArea;
	// 是否外送
	public String outsideOrder;
	// 标签
	public List<MerchantItem> itemMark;

}
