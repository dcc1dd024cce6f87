/*
 * Holds the large and small URLs of one product picture, parcelled as two strings in a fixed
 * order. The factories convert ProdPicBean data. One bean becomes one pair, and a list of beans
 * becomes a list of pairs built by calling the single-bean factory for each.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.bean.mothershop.ProdPicBean;
import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

public class Y_ImagePair implements Parcelable, BiostimeType {
	/**
	 * Shared creator through which Android rebuilds pairs, delegating to Y_ImagePairCreator.
	 */
	public static final Parcelable.Creator<Y_ImagePair> CREATOR = new Y_ImagePairCreator();

	private String bigImage;
	private String smallImage;

	public Y_ImagePair readFromParcel(Parcel source) {
		bigImage = source.readString();
		smallImage = source.readString();
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bigImage);
		dest.writeString(smallImage);
	}

	public String getBigImage() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public static Y_ImagePair createFromBean(ProdPicBean prodPicBean) {
		Y_ImagePair imagePair = new Y_ImagePair();

		// The bean's image URL becomes the big image and its small image URL the small one.
		imagePair.bigImage = prodPicBean.getImgUrl();
		imagePair.smallImage = prodPicBean.getSmlImgUrl();

		return imagePair;
	}

	public static List<Y_ImagePair> createFromBean(
			List<ProdPicBean> prodPicBeans) {
		// Stays null for a null or empty input list, so callers get null rather than an empty
		// list. For example, two beans give a two-element list in the same order.
		List<Y_ImagePair> imagePairs = null;

		if (null != prodPicBeans && !prodPicBeans.isEmpty()) {
			imagePairs = new ArrayList<Y_ImagePair>();
			for (ProdPicBean prodPicBean : prodPicBeans) {
				imagePairs.add(createFromBean(prodPicBean));
			}
		}

		return imagePairs;
	}
}
