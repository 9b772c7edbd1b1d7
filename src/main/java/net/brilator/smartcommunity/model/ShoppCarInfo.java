/*
 * Holds one product line in the shopping cart, plus the rating and comment that are entered for
 * it. All fields are public and are read and written directly.
 */
package net.brilator.smartcommunity.model;

import java.math.BigDecimal;

/**
 * <p/>
 * Discription:购物车产品实体
 */
public class ShoppCarInfo extends EntityBase  {

    private static final long serialVersionUID = -6708346079453982949L;
    public String goodsId;
    public String goodsName;
    /**
     * BigDecimal keeps the price exact, with none of the rounding that float or double would add.
     */
    public BigDecimal goodsPrice;
    public int goodsAmount;                      //商品数量
    public String goodsLogo;
    public boolean isChecked;                    //商品是否选中
    public int commentType;                  //是否评分
    /**
     * Starts at 5.0, so an item the user never rates still carries five stars.
     */
    public float ratingBar = (float) 5.0;       //几颗星
    public String goodsComment;                  //评价内容
}
