/*
 * Copies the code and description of a failed response into a Parcelable so they can travel in a
 * Bundle. fromRes builds the object, and the Parcel constructor reads the two strings in the order
 * writeToParcel writes them.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 请求失败时放进Bundle("err")的错误代码和描述
 */
public class Y_ErrorResInfo implements Parcelable {
	private String code;
	private String desc;

	/**
	 * Copies code and desc of a failed response. A null response gives an empty error.
	 */
	public static Y_ErrorResInfo fromRes(BaseRes res) {
		Y_ErrorResInfo info = new Y_ErrorResInfo();
		if (res != null) {
			info.code = res.getCode();
			info.desc = res.getDesc();
		}
		return info;
	}

	public Y_ErrorResInfo() {
	}

	/**
	 * Reads code before desc, matching writeToParcel.
	 */
	protected Y_ErrorResInfo(Parcel in) {
		code = in.readString();
		desc = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(desc);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Y_ErrorResInfo> CREATOR = new Creator<Y_ErrorResInfo>() {
		@Override
		public Y_ErrorResInfo createFromParcel(Parcel in) {
			return new Y_ErrorResInfo(in);
		}

		@Override
		public Y_ErrorResInfo[] newArray(int size) {
			return new Y_ErrorResInfo[size];
		}
	};

	/**
	 * Null when the object was built from a null response, or when the response's own code was
	 * null.
	 */
	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
