package net.brilator.smartcommunity.model;

/**
 * 车主查询
 */
public class QueryCarOwnerInfo extends EntityBase {

    private static final long serialVersionUID = 5111685917686211401L;
    public String userTelephone;// 车主电话
    public String userName;// 车主姓名
    /**
     * String flag: compare it with "0" or "1", not with numbers.
     */
    public String ownerFlag;// 车主标识：0 普通车 1 物业车

}
