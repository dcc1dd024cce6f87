/*
 * Extends Y_Location with a district, district code, detailed address and distance, all strings.
 * Parceling writes the Y_Location part first and appends these four, and readFromParcel reads them
 * back in the same order. Three factory methods copy what each kind of shop response carries and
 * throw RuntimeException on a null response, so they never return null.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.activities.shop.netbean.bean.AppliedCardShopResBean;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopBaseInfoRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopDetailInfoRes;

public class Y_Address extends Y_Location {
	
	public static final Parcelable.Creator<Y_Address> CREATOR = new Y_AddressCreator();
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Super's fields must go first: readFromParcel calls super.readFromParcel before reading
		// these four, and both sides must keep district, districtCode, detailed, distance in this
		// order.
		super.writeToParcel(dest, flags);
		dest.writeString(district);
		dest.writeString(districtCode);
		dest.writeString(detailed);
		dest.writeString(distance);
	}
	
	@Override
	public Y_Address readFromParcel(Parcel src) {
		super.readFromParcel(src);
		district = src.readString();
		districtCode = src.readString();
		detailed = src.readString();
		distance = src.readString();
		// Returns this, so Y_AddressCreator can chain new Y_Address().readFromParcel(source).
		return this;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDetailed() {
		return detailed;
	}

	public void setDetailed(String detailed) {
		this.detailed = detailed;
	}
	
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	private String district;
	private String detailed;
	private String distance;
	private String districtCode;

	@Override
	public String toString() {
		// Only detailed and distance are printed; the district fields and the Y_Location data are
		// left out.
		return "Y_Address [detailed=" + detailed + ", distance=" + distance
				+ "]";
	}
	
	public static Y_Address createAddressObjectFromBean(ShopBaseInfoRes shopBaseInfo) {
		Y_Address address = null;
		// Only latitude and longitude are copied; every other field stays null.
		if (shopBaseInfo == null) {
			throw new RuntimeException("Y_Address:母婴店门店首页基本信息返回为空");
		} else {
			address = new Y_Address();
			address.setLatitude(shopBaseInfo.getLatitude());
			address.setLongitude(shopBaseInfo.getLongitude());
		}
		return address;
	}
	
	public static Y_Address createAddressObjectFromBean(ShopDetailInfoRes shopDetailInfo) {
		Y_Address address = null;
		// Copies province, city, distance, detailed address and coordinates; district and
		// districtCode stay null.
		if (shopDetailInfo == null) {
			throw new RuntimeException("Y_Address:母婴店门店首页基本信息返回为空");
		} else {
			address = new Y_Address();
			address.setProvinceName(shopDetailInfo.getProvince());
			address.setCityName(shopDetailInfo.getCity());
			address.setDistance(shopDetailInfo.getDistance());
			address.setDetailed(shopDetailInfo.getDetailAddr());
			address.setLatitude(shopDetailInfo.getLatitude());
			address.setLongitude(shopDetailInfo.getLongitude());
		}
		return address;
	}
	
	/**
	 * 用来在切换门店时赋值
	 */
	public static Y_Address createAddressObjectFromBean(AppliedCardShopResBean shopSwitch) {
		// When switching shops only distance and detailed address are copied, with no coordinates,
		// province or city.
		Y_Address address = null;
		if (shopSwitch == null) {
			throw new RuntimeException("Y_Address:母婴店门店信息 - 切换门店信息返回为空");
		} else {
			address = new Y_Address();
			address.setDistance(shopSwitch.getDistance());
			address.setDetailed(shopSwitch.getDetailAddr());
		}
		return address;
	}
}
