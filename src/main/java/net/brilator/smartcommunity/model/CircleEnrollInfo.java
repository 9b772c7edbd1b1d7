/*
 * Records one user's enrollment on a notice: notice number, phone, name, icon and enroll time, all
 * strings.
 */
package net.brilator.smartcommunity.model;

public class CircleEnrollInfo extends EntityBase {

    private static final long serialVersionUID = -385970523475037127L;

	public String noticeNo;//公告流水

    public String userTelephone;//用户手机

    public String userName;//用户名称

    public String userIcon;//用户头像

    public String enrollTime;//报名日期

}
