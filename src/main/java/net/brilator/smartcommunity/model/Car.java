package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

@Parcelable
public class Car extends EntityBase {

    private static final long serialVersionUID = -3179381254249082375L;

	public int carId;//车辆ID

    public String carType;//车辆类型

    public String plateNumber;//车牌号码

    public String applyDate;//申请时间

    public String purchaseDate;//购买时间

    public String commId;//小区ID

    public String commName;//小区名称

    public String carColor;//车辆颜色

    public String userTelephone;//用户手机号码

    public int parkingCardCount;//车位卡数量

    public String operateUser;//操作人员

    public String carPhotoUrl;//车辆照片

    public String drivingLicenseUrl;//行驶证图片

    public int carState;//车辆状态

    public String remark;//车辆备注

    public int examineState;//审核状态

    public String createDate;//创建时间

    public String createBy;//创建人
}
