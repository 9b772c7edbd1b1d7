package net.brilator.smartcommunity.model;

/**
 * merchantNum is an int here but a String in MerchantInfo, so the JSON value must be numeric.
 */
public class MerchantItem extends EntityBase {

	private static final long serialVersionUID = 5698637507332662704L;
	//商品名称
	public String itemName;
	//商品价格
	public double itemPrice;
	//商品状态
	public int itemState;
	//数量
	public int itemNum;
	//商家编号
	public int merchantNum;
	//商品评分
	public double itemScore;
	//商品图片
	public String photo;

}
