/*
 * Family member entry whose phone and name are read from the JSON keys relationTelephone and
 * userName, while the other fields keep their own names.
 */
package net.brilator.smartcommunity.model;

import com.google.gson.annotations.SerializedName;

public class FamilyMember extends EntityBase {

	private static final long serialVersionUID = -6913276339635863722L;

	// 家庭成员电话
	@SerializedName("relationTelephone")
	public String memberPhone;

	// 成员姓名
	@SerializedName("userName")
	public String memberName;

	// 与业主的关系
	public String relationship;

	// 身份证
	public String identityCard;
}
