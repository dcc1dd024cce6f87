/*
 * Describes one payment method and travels between Android components as a Parcelable. The
 * framework rebuilds instances through CREATOR, which calls the Parcel constructor.
 */
package com.lanritia.android.member.activities.mothershop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式：code见PayTypes，isOnline为"1"时在线支付
 */
public class PayType implements Parcelable {
	private String code;
	private String name;
	private String desc;
	/**
	 * Holds an Android resource id, parcelled as a plain int; resource ids are only meaningful
	 * within the same app build.
	 */
	private int iconResId;
	private String isOnline;

	/**
	 * "code:name", e.g. "3:积分支付", the form used in the pay type lists sent to the server.
	 */
	@Override
	public String toString() {
		return code + ":" + name;
	}

	public PayType() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: code, name, desc, iconResId,
	 * isOnline. Reordering either side shifts every later field into the wrong slot.
	 */
	protected PayType(Parcel in) {
		code = in.readString();
		name = in.readString();
		desc = in.readString();
		iconResId = in.readInt();
		isOnline = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(desc);
		dest.writeInt(iconResId);
		dest.writeString(isOnline);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	public static final Creator<PayType> CREATOR = new Creator<PayType>() {
		@Override
		public PayType createFromParcel(Parcel in) {
			return new PayType(in);
		}

		@Override
		public PayType[] newArray(int size) {
			return new PayType[size];
		}
	};

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}
}
