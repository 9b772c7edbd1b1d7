/*
 * Property announcement for a community with number, title, content, image and times; msgType 1 is
 * normal, 2 is a command.
 */
package net.brilator.smartcommunity.model;

public class PropertyNotify extends EntityBase {

    private static final long serialVersionUID = -1255353188694852993L;
    public String commId;

    public String commName; // 小区名称

    public String noticeNo; // 通知编号

    public String noticeTitle; // 通知主题

    public String content; // 通知内容

    public String msgImage; // 图片地址

    public String createDate; // 公告时间

    public String systemTime; // 系统时间

    public int msgType; // 反馈类型 1正常，2指令

}
