/*
 * Parking card fee quote: plate, owner, validity period and a list of FeeUnitInfo.
 */
package net.brilator.smartcommunity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkingCardFee extends EntityBase {

    private static final long serialVersionUID = 3460418736739154536L;
    /**
     * JSON keys are snake_case (plate_no, owner_name, time_start, time_expired); feeUnitlis keeps
     * its field name.
     */
    @SerializedName("plate_no")
    public String plateNumber; // 车牌
    public List<FeeUnitInfo> feeUnitlis;// 费用单元集合
    @SerializedName("owner_name")
    public String ownerName;
    @SerializedName("time_start")
    public String timeStart;    // 开始时间
    @SerializedName("time_expired")
    public String timeExpired;  // 结束时间

}
