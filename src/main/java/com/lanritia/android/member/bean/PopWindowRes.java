/*
 * Carries one popup entry that Gson can fill from JSON and that can be passed between Android
 * components as a Parcelable. All seven values are Strings. Only repeatTimes, hasShowTimes and
 * lastTime have setters, so the other four keep whatever was deserialized or unparcelled.
 */
package com.lanritia.android.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 首页弹窗：type为所在页签(TAB_SHOP、TAB_KNOW等)，url为H5压缩包地址，repeatTimes为最多展示次数，hasShowTimes为已展示次数
 */
public class PopWindowRes implements Parcelable {
	@Expose
	private String id;
	@Expose
	private String type;
	@Expose
	private String url;
	@Expose
	private String isRepeat;
	@Expose
	private String repeatTimes;
	@Expose
	private String hasShowTimes;
	@Expose
	private String lastTime;

	public PopWindowRes() {
	}

	/**
	 * Reads the seven strings in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field in one of the two methods but not the other shifts every later value.
	 */
	protected PopWindowRes(Parcel in) {
		id = in.readString();
		type = in.readString();
		url = in.readString();
		isRepeat = in.readString();
		repeatTimes = in.readString();
		hasShowTimes = in.readString();
		lastTime = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(url);
		dest.writeString(isRepeat);
		dest.writeString(repeatTimes);
		dest.writeString(hasShowTimes);
		dest.writeString(lastTime);
	}

	/**
	 * Returns 0 because only strings are written and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this to rebuild instances from a Parcel, for example when a PopWindowRes is
	 * passed as an Intent extra or in a Bundle.
	 */
	public static final Creator<PopWindowRes> CREATOR = new Creator<PopWindowRes>() {
		@Override
		public PopWindowRes createFromParcel(Parcel in) {
			return new PopWindowRes(in);
		}

		@Override
		public PopWindowRes[] newArray(int size) {
			return new PopWindowRes[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getIsRepeat() {
		return isRepeat;
	}

	public String getRepeatTimes() {
		return repeatTimes;
	}

	public void setRepeatTimes(String repeatTimes) {
		this.repeatTimes = repeatTimes;
	}

	public String getHasShowTimes() {
		return hasShowTimes;
	}

	public void setHasShowTimes(String hasShowTimes) {
		this.hasShowTimes = hasShowTimes;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
}
