/*
 * Parcelable creator for Y_ActExtraBean: createFromParcel calls the protected Parcel constructor,
 * and newArray makes a sized array of nulls.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_ActExtraBeanCreator implements Parcelable.Creator<Y_ActExtraBean> {

	@Override
	public Y_ActExtraBean createFromParcel(Parcel source) {
		return new Y_ActExtraBean(source);
	}

	@Override
	public Y_ActExtraBean[] newArray(int size) {
		return new Y_ActExtraBean[size];
	}

}
