/*
 * Parcelable with no fields. writeToParcel writes nothing and the parcel constructor reads
 * nothing, so an instance comes back from a parcel as an empty object.
 */
package com.lanritia.android.member.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录返回的微博分享内容
 */
public class WeiboShareContent implements Parcelable {

	public WeiboShareContent() {
	}

	protected WeiboShareContent(Parcel in) {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this field by the name CREATOR to rebuild instances.
	 */
	public static final Creator<WeiboShareContent> CREATOR = new Creator<WeiboShareContent>() {
		@Override
		public WeiboShareContent createFromParcel(Parcel in) {
			return new WeiboShareContent(in);
		}

		@Override
		public WeiboShareContent[] newArray(int size) {
			return new WeiboShareContent[size];
		}
	};
}
