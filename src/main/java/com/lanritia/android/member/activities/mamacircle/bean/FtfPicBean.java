/*
 * Holds the full and small image address of one picture. Gson fills the @Expose fields, and the
 * Parcelable methods carry the object between screens.
 */
package com.lanritia.android.member.activities.mamacircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 面对面活动图片：原图与缩略图地址
 */
public class FtfPicBean implements Parcelable {
	@Expose
	private String imgUrl;
	@Expose
	private String smallImgUrl;

	public FtfPicBean() {
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them, imgUrl then smallImgUrl;
	 * changing one order without the other swaps the two addresses.
	 */
	protected FtfPicBean(Parcel in) {
		imgUrl = in.readString();
		smallImgUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imgUrl);
		dest.writeString(smallImgUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FtfPicBean> CREATOR = new Creator<FtfPicBean>() {
		@Override
		public FtfPicBean createFromParcel(Parcel in) {
			return new FtfPicBean(in);
		}

		@Override
		public FtfPicBean[] newArray(int size) {
			return new FtfPicBean[size];
		}
	};

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}
}
