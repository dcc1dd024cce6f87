/*
 * Parcelable creator for Y_Address: it reads into a fresh instance through readFromParcel, which
 * restores the Y_Location part first.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_AddressCreator implements Parcelable.Creator<Y_Address> {
	
	@Override
	public Y_Address[] newArray(int size) {
		return new Y_Address[size];
	}
	
	@Override
	public Y_Address createFromParcel(Parcel source) {
		return new Y_Address().readFromParcel(source);
	}
}
