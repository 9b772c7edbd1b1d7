/*
 * Holds one circle post: issuer and type names, notice number, title and content, comment text and
 * time, like, collection and enroll flags as ints, author details, image, and vote totals.
 */
package net.brilator.smartcommunity.model;

import java.util.ArrayList;

public class CircleEventInfo extends EntityBase {

    private static final long serialVersionUID = 4174342233721436871L;

	public String issueName;
    public String typeName;
    public String typeCode;
    public String typeAliasName;
    public int circleType;//类型
    public String comTime;
    public String comContent;
    public String noticeTitle;
    public String noticeNo;
    public String content;
    public int likeFlag;//点赞标识
    public int collectionFlag;
    public String commId;//小区ID
    public String userTelephone;
    public String userName;
    public String userIcon;
    public String msgImage;//图片
    public String createDate;
    public int enrollFlag;
    public int voteType;
    public int voteCount;
    /**
     * circleVote here is one String, while each CircleVoteInfo in circleVoteArr carries its own
     * option name and counts.
     */
    public String circleVote;
    public int votePercentage;
    public ArrayList<CircleVoteInfo> circleVoteArr;
}
