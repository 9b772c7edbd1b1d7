/*
 * One temporary parking payment: plate, amount, method and time, all strings whose snake_case
 * field names serve directly as JSON keys.
 */
package net.brilator.smartcommunity.model;

/**
 * 临停车费用实体类
 */
public class ParkingTemporaryRecordInfo extends EntityBase {

    private static final long serialVersionUID = -6747445256748769113L;
    public String plate_number;// 车牌号
    public String pay_amount;// 支付费用
    public String payment_method;// 支付方式
    public String create_date;// 支付时间

}
