package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

/**
 * isLock is a String while isAuto is an int flag; create_date and receive_date keep snake_case
 * because the field name is the JSON key.
 */
@Parcelable
public class NotifyInfo extends EntityBase {

	private static final long serialVersionUID = 6091676831157554100L;
	// 用户电话
	public String userTelephone;

	// 小区ID
	public String commId;

	// 小区名称
	public String commName;

	// 出入口
	public String aisle;

	// 车牌号
	public String plateNumber;

	// 是否开闸
	public String isLock;

	// 信息类型
	public int msgType;

	// 信息标题
	public String msgTitle;

	// 信息内容
	public String msgContent;

	// 流水号
	public int noticeId;

	// 创建时间
	public String create_date;

	// 接收时间
	public String receive_date;

	// 是否自动抬杆
	public int isAuto;
	// 服务器时间
	public String systemTime;
	// 图片地址
	public String photoUrl;

}
