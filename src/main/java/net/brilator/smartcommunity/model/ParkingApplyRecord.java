/*
 * Vehicle application for community parking, with plate, remark, date and a review state: 0
 * pending, 1 reviewed, 2 rejected.
 */
package net.brilator.smartcommunity.model;

/**
 * 车辆申请记录类
 */
public class ParkingApplyRecord extends EntityBase {

    private static final long serialVersionUID = -779939979780020461L;
    public String commId; // 小区ID
    public String commName; // 小区名称
    public int examineState;// 申请挂失：0红色表示待审核，1表示已审核(绿色)，2表示未审核不通过；
    public String plateNumber; // 车牌号
    public String remark; // 申请备注
    public String applyDate;// 申请时间

}
