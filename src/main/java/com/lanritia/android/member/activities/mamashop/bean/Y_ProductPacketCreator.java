/*
 * Creator that Android uses to rebuild Y_ProductPacket objects: it makes an empty packet and fills
 * it via readFromParcel.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class Y_ProductPacketCreator implements Parcelable.Creator<Y_ProductPacket>{

	@Override
	public Y_ProductPacket[] newArray(int size) {
		return new Y_ProductPacket[size];
	}

	@Override
	public Y_ProductPacket createFromParcel(Parcel source) {
		return new Y_ProductPacket().readFromParcel(source);
	}

	
}
