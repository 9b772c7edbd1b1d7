// Stands in for Baidu's location options; the stand-in client needs none of them.
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int millis) {
	}

	public void setAddrType(String addrType) {
	}
}
