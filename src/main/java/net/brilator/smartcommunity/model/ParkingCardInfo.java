package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

@Parcelable
public class ParkingCardInfo extends EntityBase {

    private static final long serialVersionUID = 2472547642575044614L;
    public String commID; // 小区Ｉd
    public String commName; // 小区名称
    public String plateState; // 省份ｉd
    public String plateNumber; // 车牌号
    public String timeExpired; // 到期时间
    public String timeStart; // 开始时间
    public String isLock; // 是否已经锁定车辆（锁定情况下不能修改数据）
    /**
     * Only 0 and 1 are defined; an absent value reads as 0, meaning not expired.
     */
    public int isLate;     // 是否已经过期 0正常 1过期
    public int examineState;// 申请挂失：0表示待审核，1表示已审核，2表示未审核不通过；

}
