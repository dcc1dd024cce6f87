/*
 * Pair of strings, id and iconUrl, that Gson can fill from JSON and Android can pass between
 * components as a Parcelable.
 */
package com.lanritia.android.member.domain.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 面对面活动的团长(模块)信息
 */
public class MdlResBean implements Parcelable {
	@Expose
	private String id;
	@Expose
	private String iconUrl;

	/**
	 * Gives Gson and other callers a way to create an empty instance.
	 */
	public MdlResBean() {
	}

	/**
	 * Reads in the same order writeToParcel writes, id then iconUrl; swapping either side would
	 * put the icon URL into id.
	 */
	protected MdlResBean(Parcel in) {
		id = in.readString();
		iconUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(iconUrl);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	public static final Creator<MdlResBean> CREATOR = new Creator<MdlResBean>() {
		@Override
		public MdlResBean createFromParcel(Parcel in) {
			return new MdlResBean(in);
		}

		@Override
		public MdlResBean[] newArray(int size) {
			// Returns an array of nulls of the given size, as the Creator contract expects.
			return new MdlResBean[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
