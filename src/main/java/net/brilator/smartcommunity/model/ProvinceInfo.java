package net.brilator.smartcommunity.model;

/**
 * 省份
 */
public class ProvinceInfo extends EntityBase {

    private static final long serialVersionUID = -3532332119334200659L;
    public String provinceid; // 省份ID
    public String provincename; // 省份名称
    /**
     * A String, so compare it with "0", not the number 0.
     */
    public String openstatus; // 开通状态： 0 开通 1 未开通

}
