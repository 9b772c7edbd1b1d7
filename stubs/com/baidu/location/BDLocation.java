// Stands in for Baidu's location result.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkException = 63;
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final String province, city, addrStr, locationDescribe;

	public BDLocation(int locType, String province, String city, String addrStr, String locationDescribe) {
		this.locType = locType;
		this.province = province;
		this.city = city;
		this.addrStr = addrStr;
		this.locationDescribe = locationDescribe;
	}

	public int getLocType() {
		return locType;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getLocationDescribe() {
		return locationDescribe;
	}
}
