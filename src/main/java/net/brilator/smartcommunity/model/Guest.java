/*
 * Visitor record for a community, parcelable through Guest$$Parcelable. gender and
 * authorizationType start at -1, outside their documented codes, so a value never set stays
 * recognisable, even after Gson parsing of JSON that omits them.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

@Parcelable
public class Guest extends EntityBase {
    /**
     * Changing this value stops Guests serialized earlier from being read back.
     */
    public static final long serialVersionUID = 1623151895357040950L;

    // 小区编号
    public String commId;

    // 小区名称
    public String commName;

    public String visitDate;
    public int guestNo;
    public String guestName;

    // 联系方式
    public String guestPhone;

    // 性别0:男1:女
    public int gender = -1;
    public String doorOnePassword;
    public String doorOneDescription;
    public String doorTwoPassword;
    public String doorTwoDescription;
    public String ownerTelephone;

    // 0:临时：1：一次性；2：周期性
    public int authorizationType = -1;
    public String plateNumber;

    // 创建时间
    public String createDate;

    // 备注1
    public String remark1;

    // 备注2
    public String remark2;

    // 图片url
    public String imageUrl;

    // 二维码
    public String guestQrCode;
}
