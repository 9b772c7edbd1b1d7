/*
 * One status entry of an order: order number, description and reply time.
 */
package net.brilator.smartcommunity.model;

/**
 * 订单状态类
 */
public class OrderStatusInfo extends EntityBase {

	private static final long serialVersionUID = 4219040012201008623L;
	//订单号
	public String orderNum;
	// 描述
	public String description;
	// 回复时间
	public String time;


}
