package net.brilator.smartcommunity.model;

/**
 * 设置公共类
 */
public class SetCommInfo extends EntityBase {

	private static final long serialVersionUID = 6348772282179028797L;
	public String cityname;
	public String userTelephone;//电话
	public String commName;//小区
	public String buildingNo;//楼栋
	public String roomNo;//房间
	public String commId;//小区ID
	/**
	 * applyStatus is a String and applyState an int; they are separate JSON keys.
	 */
	public String applyStatus;//申请状态
	public int applyState;//小区申请状态
	public String address;//小区详细
	

}
