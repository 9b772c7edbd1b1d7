/*
 * Merchant entity that shows up in shop listings. The com.baoyz.pg @Parcelable annotation marks it
 * for the ShoppListInfo$$Parcelable wrapper, which is the type actually passed through Parcels.
 * All fields are public, including a list of MerchantItem tags.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

import java.util.List;

/**
 * <p/>
 * Discription:商户的实体
 */
@Parcelable
public class ShoppListInfo extends EntityBase {

    private static final long serialVersionUID = 3663311740600313094L;
    /**
     * Average score is a float, while avgPrice below is a double.
     */
    public float avgScore;
    public int flag;
    public String merchantName;//商户名称
    public String merchantState;
    public String merchantPhotoNew;
    public String merchantNum;
    public double avgPrice;
    public String merchantType;
    public String merchantIntroduce;
    public String outsideOrder;    //对外订单
    public String belongArea;
    public String belongCity;
    public String detailAddress;
    public String contactPhone;
    public String localTel;                 //商家电话
    public String businessBegin;
    public String businessEnd;
    /**
     * This field is null until it is assigned, so callers need to check before iterating over it.
     */
    public List<MerchantItem> itemMark;//标签
}
