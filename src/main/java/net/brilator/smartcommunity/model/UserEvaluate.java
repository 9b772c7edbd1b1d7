/*
 * Holds one user review of an order item. It carries an overall order score and the user's own
 * score as floats, plus the comment, the merchant's reply and order identifiers.
 */
package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription:用户评价实体
 */
public class UserEvaluate extends EntityBase  {

    private static final long serialVersionUID = -6608973259875417508L;
    public String orderNum;
    public String itemNum;
    /**
     * Kept apart from userScore, so one order can carry a different overall score from the item
     * review.
     */
    public float orderScore;                        //总订单的评价分数
    public float userScore;                         //用户评价分数
    public String goodsComment;                     //用户评价
    public String replyContent;                     //回复内容
    public String customerName;
    public String merchantNum;
    public String userDescription;
    public String orderTime;
    public String createDate;
    public String userAccount;
}
