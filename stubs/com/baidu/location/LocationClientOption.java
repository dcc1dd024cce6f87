// Stand-in for the Baidu location SDK (not served by any registry): the options of a
// LocationClient. Of these the stand-in uses only the scan span; GPS, coordinate type, address
// type, cache and time-out make no difference to a position read from a setting.
package com.baidu.location;

public class LocationClientOption {

	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	public void disableCache(boolean disable) {
	}

	public void setTimeOut(int timeOut) {
	}

	/** Time between two fixes in milliseconds; below 1000 the client gives one fix per request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
