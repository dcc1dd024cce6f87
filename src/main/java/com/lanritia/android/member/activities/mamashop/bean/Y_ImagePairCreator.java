/*
 * Creator that Android uses to rebuild Y_ImagePair objects: it makes an empty pair and fills it
 * via readFromParcel.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_ImagePairCreator implements Parcelable.Creator<Y_ImagePair>{

	@Override
	public Y_ImagePair[] newArray(int size) {
		return new Y_ImagePair[size];
	}

	@Override
	public Y_ImagePair createFromParcel(Parcel source) {
		return new Y_ImagePair().readFromParcel(source);
	}

	
}
