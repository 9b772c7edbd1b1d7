/*
 * Member card held at a merchant, with its total fee as a string; PayOrder and MerchantOrder carry
 * it under the JSON key hasVipCard.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

@Parcelable
public class MemberCarInfo extends EntityBase {

    private static final long serialVersionUID = 1424097715773908166L;
    public String vipImg;
    public String createDate;
    public String merchantNum;
    public String merchantName;
    public String totalFee;
    public String detailedAddress;
    public String contactPhone;
    public String merchantPhoto;
    public String userAcc;
    public String cardId;

}
