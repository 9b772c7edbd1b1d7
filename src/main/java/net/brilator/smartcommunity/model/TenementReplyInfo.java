package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription: 回复消息实体
 */
public class TenementReplyInfo extends EntityBase {

    /**
     * Keep this value fixed so replies serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -1995820325543903470L;

    //回复消息的ID
    public String reply_id;
    //回复消息内容
    public String content;
    //回复消息图片URL
    public String pic_url;
    //回复消息时间
    public String create_date;
}
