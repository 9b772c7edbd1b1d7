/*
 * One community entry with building and room numbers, a phone, community and merchant ids and
 * names, and poster, advert and union-merchant lists.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class CommunityInfo extends EntityBase {

    private static final long serialVersionUID = -4761211628016599821L;

	public String building_no;

    public String room_no;

    public String userTelephone;

    public String commID;//小区ID

    public String commName;//小区名称

    /**
     * Elements are plain Objects, so readers must cast each one.
     */
    public List<Object> cards;

    public String merchantNumber;//商户编号

    public String merchantName;//商户名称

    public List<PosterInfo> pic;//海报

    public List<AdverseInfo> adv;//广告

    public List<AdverseInfo> unionMerchant;//商户

}
