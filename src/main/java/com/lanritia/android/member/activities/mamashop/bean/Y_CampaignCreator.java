/*
 * Parcelable creator for Y_Campaign: it fills a fresh instance through readFromParcel, and
 * newArray returns a sized array of nulls.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_CampaignCreator implements Parcelable.Creator<Y_Campaign> {

	@Override
	public Y_Campaign[] newArray(int size) {
		return new Y_Campaign[size];
	}

	@Override
	public Y_Campaign createFromParcel(Parcel source) {
		return new Y_Campaign().readFromParcel(source);
	}
}
