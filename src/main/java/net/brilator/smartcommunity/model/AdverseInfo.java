package net.brilator.smartcommunity.model;

public class AdverseInfo extends EntityBase {

    private static final long serialVersionUID = -3220246629958210574L;

	public String img;//广告图片地址

    public String amount;//广告价格

    public String goodsLogo;//广告名称

    public int goodsHot;//广告热度

    public String goodsName;//广告名称

    public String imgPatch;//广告图片路径地址

    public String merchantNumber;//广告管理员ID

    public String goodsScore;//广告评分;

    public String goodsRmk;//广告备注

    public String goodsId;//广告编号

    public String cateId;//广告分类

    public String goodsType;//广告类型

    public String goodsState;//广告状态

    public String goodsPrice;//广告单价

    public String goodsSales;//广告销量

    public String originalPrice;//广告原价

    public String goodsBrand;//广告品牌

    public String priceRmk;//广告价格备注
}
