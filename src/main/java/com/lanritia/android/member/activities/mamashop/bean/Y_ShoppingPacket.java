/*
 * Carries a shop together with the products to buy from it between Android components through a
 * Parcel. writeToParcel and readFromParcel must keep the same order, product list first and shop
 * second, because a Parcel is read back strictly in the order it was written.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

public class Y_ShoppingPacket implements Parcelable, BiostimeType {
	private List<Y_Product> buyProducts;
	private Y_Shop shop;
	
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Y_ShoppingPacket> CREATOR = new Y_ShoppingPacketCreator();
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(buyProducts);
		dest.writeParcelable(shop, flags);
	}

	/**
	 * Always replaces the product list with a fresh one before filling it, and returns this so the
	 * creator can build and fill an instance in one expression.
	 */
	public Y_ShoppingPacket readFromParcel(Parcel src) {
		buyProducts = new ArrayList<Y_Product>();
		src.readTypedList(buyProducts, Y_Product.CREATOR);
		shop = (Y_Shop) src.readParcelable(Y_Shop.class.getClassLoader());
		return this;
	}
	
	public Y_Shop getShop() {
		return shop;
	}
	
	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

	public List<Y_Product> getBuyProducts() {
		return buyProducts;
	}

	public void setBuyProducts(List<Y_Product> buyProducts) {
		this.buyProducts = buyProducts;
	}
}
