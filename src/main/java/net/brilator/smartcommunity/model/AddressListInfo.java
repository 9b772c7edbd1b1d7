/*
 * Holds one saved address entry: its id, consignee name and phone, province, city and district ids
 * with names, the detail address and the int defalutAddress.
 */
package net.brilator.smartcommunity.model;

public class AddressListInfo extends EntityBase {

    private static final long serialVersionUID = -9054769002295685768L;

	public String addressId;
	public String consigneeName;
	public String consigneePhone;
	public String provinceId;
	
	public String provinceName;
	public String cityId;
	
	public String cityName;
	public String districtId;
	public String districtName;
	public String detailAddress;
	public int defalutAddress;
}
