/*
 * One complaint with id, content, int state, date, type, picture url and its TenementReplyInfo
 * replies, marked @Parcelable for ComplainInfo$$Parcelable.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class ComplainInfo extends EntityBase {

    private static final long serialVersionUID = 7246430751743617798L;

	public String complain_id;//流水ID

    public String content;//投诉内容

    public int state;//投诉状态

    public String create_date;//投诉日期

    public String type;//投诉类型

    public String pic_url;//投诉图片

    public List<TenementReplyInfo> reply;//回复

}
