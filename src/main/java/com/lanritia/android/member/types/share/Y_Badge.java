/*
 * Parcelable with no fields. writeToParcel writes nothing and the parcel constructor reads
 * nothing, so an instance comes back from a parcel as an empty object.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户徽章
 */
public class Y_Badge implements Parcelable {

	public Y_Badge() {
	}

	protected Y_Badge(Parcel in) {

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
	public static final Creator<Y_Badge> CREATOR = new Creator<Y_Badge>() {
		@Override
		public Y_Badge createFromParcel(Parcel in) {
			return new Y_Badge(in);
		}

		@Override
		public Y_Badge[] newArray(int size) {
			return new Y_Badge[size];
		}
	};
}
