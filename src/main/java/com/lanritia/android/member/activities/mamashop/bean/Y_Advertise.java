/*
 * Builds shop-home advert entries from an advert response and passes them through Parcels.
 * createFromRes copies id, image url and link url from each image bean. writeToParcel and the
 * creator use the same three-string order.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页广告：图片、广告id与点击后打开的链接
 */
public class Y_Advertise implements Parcelable {

	private String id;
	private String imgUrl;
	private String linkUrl;

	/**
	 * Returns null when the response or its image list is null.
	 */
	public static List<Y_Advertise> createFromRes(HomeAdvertV22Res res) {
		List<Y_Advertise> ads = null;
		// An image list that exists but is empty yields an empty list, not null, so callers must
		// check for both.
		if (res != null && res.getAdvertImageBeans() != null) {
			ads = new ArrayList<Y_Advertise>();
			// Each element must be non-null, because its getters are called directly.
			for (AdvertImageResBean bean : res.getAdvertImageBeans()) {
				Y_Advertise ad = new Y_Advertise();
				ad.id = bean.getAdvId();
				ad.imgUrl = bean.getImgUrl();
				ad.linkUrl = bean.getLinkUrl();
				ads.add(ad);
			}
		}
		return ads;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(imgUrl);
		dest.writeString(linkUrl);
	}

	public static final Creator<Y_Advertise> CREATOR = new Creator<Y_Advertise>() {

		@Override
		public Y_Advertise createFromParcel(Parcel source) {
			// Reads id, imgUrl and linkUrl in write order; changing one side alone swaps values
			// between fields.
			Y_Advertise ad = new Y_Advertise();
			ad.id = source.readString();
			ad.imgUrl = source.readString();
			ad.linkUrl = source.readString();
			return ad;
		}

		@Override
		public Y_Advertise[] newArray(int size) {
			return new Y_Advertise[size];
		}
	};
}
