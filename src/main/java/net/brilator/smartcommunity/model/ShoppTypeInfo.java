/*
 * Holds one product under a merchant category. Prices, the original price and the sales figure are
 * all Strings, so any arithmetic on them needs parsing first.
 */
package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription:商铺分类的实体
 */
public class ShoppTypeInfo extends EntityBase  {

    private static final long serialVersionUID = 2086860066932156586L;

    public String goodsId;
    public String goodsName;
    public String goodsLogo;
    public String imgPath;
    public String cateId;
    public String cateName;
    public String goodsSales;
    public String goodsPrice;
    public String originalPrice;  //原价
    public String priceRmk ;       //价格说明
    public String merchantNumber;
}
