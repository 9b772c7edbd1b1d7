/*
 * Describes one vote option: its name, count, an int selected marker, a boolean disable switch and
 * a percentage.
 */
package net.brilator.smartcommunity.model;

public class CircleVoteInfo extends EntityBase {

    private static final long serialVersionUID = 2130201718497507175L;

	public String circleVote;//投票选项名称

    public int voteCount;//投票数量

    public int selected;//是否选中

    public boolean voteDisable;

    public int votePercentage;//投票百分比
}
