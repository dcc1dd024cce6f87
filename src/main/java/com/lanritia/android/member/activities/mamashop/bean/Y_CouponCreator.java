/*
 * Creator that Android uses to rebuild Y_Coupon objects: it makes an empty coupon and fills it via
 * readFromParcel.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_CouponCreator implements Parcelable.Creator<Y_Coupon>{

	@Override
	public Y_Coupon[] newArray(int size) {
		return new Y_Coupon[size];
	}

	@Override
	public Y_Coupon createFromParcel(Parcel source) {
		return new Y_Coupon().readFromParcel(source);
	}

	
}
