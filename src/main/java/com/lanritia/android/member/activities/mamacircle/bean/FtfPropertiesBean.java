/*
 * Holds one key/value property together with an icon address and a pid. Gson fills it through its
 * @Expose fields, and it moves between screens as a Parcelable.
 */
package com.lanritia.android.member.activities.mamacircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 面对面活动的属性项(如key为addresss时value为地址)
 */
public class FtfPropertiesBean implements Parcelable {
	@Expose
	private String key;
	@Expose
	private String value;
	@Expose
	private String iconUrl;
	@Expose
	private String pid;

	public FtfPropertiesBean() {
	}

	/**
	 * Parcel order is key, value, iconUrl, pid, matching writeToParcel; a field added on one side
	 * must be added on the other at the same place.
	 */
	protected FtfPropertiesBean(Parcel in) {
		key = in.readString();
		value = in.readString();
		iconUrl = in.readString();
		pid = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
		dest.writeString(iconUrl);
		dest.writeString(pid);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FtfPropertiesBean> CREATOR = new Creator<FtfPropertiesBean>() {
		@Override
		public FtfPropertiesBean createFromParcel(Parcel in) {
			return new FtfPropertiesBean(in);
		}

		@Override
		public FtfPropertiesBean[] newArray(int size) {
			return new FtfPropertiesBean[size];
		}
	};

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * iconUrl and pid can be set but not read through this class; they still travel in the parcel.
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
