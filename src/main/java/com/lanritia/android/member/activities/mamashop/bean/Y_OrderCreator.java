/*
 * Creator that Android uses to rebuild Y_Order objects: it makes an empty order and fills it via
 * readFromParcel.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_OrderCreator implements Parcelable.Creator<Y_Order>{

	@Override
	public Y_Order[] newArray(int size) {
		return new Y_Order[size];
	}

	@Override
	public Y_Order createFromParcel(Parcel source) {
		return new Y_Order().readFromParcel(source);
	}

	
}
