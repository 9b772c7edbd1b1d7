package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

/**
 * Same fields as MerchantInfo without itemMark. Only the ServiceInfo$$Parcelable subclass
 * implements the platform interface, so that is the form to put into an Intent.
 */
@Parcelable
public class ServiceInfo extends EntityBase {

    private static final long serialVersionUID = -5467244559742991756L;
    // 商户编号
    public String merchantNum; // 服务号码

    // 商户名称
    public String merchantName; // 商户名称

    // 商户简介
    public String merchantIntroduce; // 商户简介

    // 详细地址
    public String detailAddress; // 详细地址

    // 联系电话
    public String contactPhone; // 联系电话

    // 商家评分
    public float avgScore; // 用户评分

    // 平均价格
    public double avgPrice; // 平均价格

    // 营业开始时间
    public String businessBegin; // 开始时间
    // 营业结束时间
    public String businessEnd; // 关闭时间
    // 商户图标
    public String merchantPhotoNew; // 商户图标

    // 商户类型
    public String merchantType; // 商户类型

    // 商户状态
    public String merchantState; // 商户状态

    // 地址信息
    public String belongCity; // 所属城市
    public String belongArea; // 所属区域

    // 外卖标签
    public String outsideOrder; // 是否外卖

}
