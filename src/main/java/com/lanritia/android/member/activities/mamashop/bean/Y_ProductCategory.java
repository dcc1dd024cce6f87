/*
 * Holds two category identifiers and passes them through Parcels. There are no setters, so an
 * instance built with the implicit constructor keeps both fields null. In this class only the
 * creator assigns them.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品分类：CRM分类id与自定义分类编码
 */
public class Y_ProductCategory implements Parcelable {

	private String crmCategoryId;
	private String customizedId;

	public String getCrmCategoryId() {
		return crmCategoryId;
	}

	public String getCustomizedId() {
		return customizedId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(crmCategoryId);
		dest.writeString(customizedId);
	}

	public static final Creator<Y_ProductCategory> CREATOR = new Creator<Y_ProductCategory>() {

		@Override
		public Y_ProductCategory createFromParcel(Parcel source) {
			// Reads crmCategoryId then customizedId, which must match the order in writeToParcel.
			Y_ProductCategory cat = new Y_ProductCategory();
			cat.crmCategoryId = source.readString();
			cat.customizedId = source.readString();
			return cat;
		}

		@Override
		public Y_ProductCategory[] newArray(int size) {
			return new Y_ProductCategory[size];
		}
	};
}
