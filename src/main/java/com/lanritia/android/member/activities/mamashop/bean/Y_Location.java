/*
 * A mutable location that holds latitude, longitude, and province and city names and codes, all as
 * strings. Setters fill it in. writeToParcel and readFromParcel move the six strings in one fixed
 * order, and the creator builds an empty instance and fills it through readFromParcel.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个位置：经纬度及所在省、市
 */
public class Y_Location implements Parcelable {
	/**
	 * Coordinates are kept as text, so callers must parse them before any numeric use; a null
	 * value stays null through a Parcel.
	 */
	private String latitude;
	private String longitude;
	private String provinceName;
	private String cityName;
	private String provinceCode;
	private String cityCode;

	public static final Parcelable.Creator<Y_Location> CREATOR = new Parcelable.Creator<Y_Location>() {

		@Override
		public Y_Location[] newArray(int size) {
			return new Y_Location[size];
		}

		@Override
		public Y_Location createFromParcel(Parcel source) {
			// This works because readFromParcel returns the same instance it filled.
			return new Y_Location().readFromParcel(source);
		}
	};

	/**
	 * Must read in exactly the order writeToParcel writes. Returns this for the creator.
	 */
	public Y_Location readFromParcel(Parcel src) {
		this.latitude = src.readString();
		this.longitude = src.readString();
		this.provinceName = src.readString();
		this.cityName = src.readString();
		this.provinceCode = src.readString();
		this.cityCode = src.readString();
		return this;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is latitude, longitude, province name, city name, province code, city code. A
		// new field must be appended here and in readFromParcel at the same position.
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(provinceName);
		dest.writeString(cityName);
		dest.writeString(provinceCode);
		dest.writeString(cityCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
