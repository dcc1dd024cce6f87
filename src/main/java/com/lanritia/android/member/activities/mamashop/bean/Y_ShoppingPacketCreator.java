/*
 * Rebuilds Y_ShoppingPacket from a Parcel for its CREATOR field by filling a new instance through
 * readFromParcel.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_ShoppingPacketCreator implements Parcelable.Creator<Y_ShoppingPacket> {
	@Override
	public Y_ShoppingPacket[] newArray(int size) {
		return new Y_ShoppingPacket[size];
	}

	@Override
	public Y_ShoppingPacket createFromParcel(Parcel src) {
		return new Y_ShoppingPacket().readFromParcel(src);
	}
}
