/*
 * Holds one coupon's display text, eligibility figures, product id lists and detail products so it
 * can be passed between Android components as a Parcelable. Y_CouponCreator rebuilds an instance
 * with the no-arg constructor and then readFromParcel. readFromParcel must read in exactly the
 * order writeToParcel writes: twelve strings, three string lists, the typed product list, then the
 * usable flag as a byte. The two objectToBean overloads map coupons from two different HtmlCoupon
 * domain classes onto this bean. Both copy code, title, description, detail URL and type, and only
 * the second also sets the usable flag.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.activities.mamashop.domain.HtmlCoupon;
import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

public class Y_Coupon implements Parcelable, BiostimeType {

	public static final String TAG = "Y_Coupon";

	/**
	 * Shared creator Android looks up to unparcel coupons; instances and arrays come from
	 * Y_CouponCreator.
	 */
	public static final Parcelable.Creator<Y_Coupon> CREATOR = new Y_CouponCreator();

	private String couponCode; // 优惠劵编号
	private String title;
	private String desc;
	private String type;
	private String applicableTime; // 适用时间
	private String applicableShop;
	/**
	 * Amounts, points and price are kept as strings exactly as received; this class never parses
	 * them or does arithmetic on them.
	 */
	private String basicProductAmount;
	private String plusProductAmount;
	private String activityPoint;
	private String eligiblePoint;
	private String eligiblePrice;
	private String detailUrl;
	/**
	 * Defaults to false; of the two converters, only the mothershop objectToBean overload sets it
	 * from source data.
	 */
	private boolean useableNow;// 是否可以用
	private List<String> basicProductIds; // 符合本活动的商品
	private List<String> plusProductIds;
	private List<String> giftProductIds;
	private List<Y_Product> detailProducts; // 优惠劵内的具体商品

	public boolean isUseableNow() {
		return useableNow;
	}

	public void setUseableNow(boolean useableNow) {
		this.useableNow = useableNow;
	}

	/**
	 * No-arg constructor used by the creator and both converters; every field starts as null or
	 * false until set.
	 */
	public Y_Coupon() {
	}

	/**
	 * Fills this instance from a parcel and returns it, so the creator can construct and read in
	 * one expression. Any change to field order here or in writeToParcel must be made in both, or
	 * every later value is read from the wrong position.
	 */
	public Y_Coupon readFromParcel(Parcel source) {
		couponCode = source.readString();
		title = source.readString();
		desc = source.readString();
		type = source.readString();
		applicableTime = source.readString();
		applicableShop = source.readString();
		basicProductAmount = source.readString();
		plusProductAmount = source.readString();
		activityPoint = source.readString();
		eligiblePoint = source.readString();
		eligiblePrice = source.readString();
		detailUrl = source.readString();

		// Each list gets a fresh ArrayList to read into, so the result never shares a list with a
		// previously read instance.
		basicProductIds = new ArrayList<String>();
		source.readStringList(basicProductIds);
		plusProductIds = new ArrayList<String>();
		source.readStringList(plusProductIds);
		giftProductIds = new ArrayList<String>();
		source.readStringList(giftProductIds);

		// Products are unparcelled through Y_Product.CREATOR, matching the writeTypedList call in
		// writeToParcel.
		List<Y_Product> products = new ArrayList<Y_Product>();
		source.readTypedList(products, Y_Product.CREATOR);
		detailProducts = products;

		// written last in writeToParcel, so read last as well
		useableNow = source.readByte() != 0;

		return this;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(couponCode);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(type);
		dest.writeString(applicableTime);
		dest.writeString(applicableShop);
		dest.writeString(basicProductAmount);
		dest.writeString(plusProductAmount);
		dest.writeString(activityPoint);
		dest.writeString(eligiblePoint);
		dest.writeString(eligiblePrice);
		dest.writeString(detailUrl);

		dest.writeStringList(basicProductIds);
		dest.writeStringList(plusProductIds);
		dest.writeStringList(giftProductIds);

		// writeTypedList writes each Y_Product without its class name, which is why the reader
		// must supply Y_Product.CREATOR.
		dest.writeTypedList(detailProducts);

		// The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
		// non-zero byte as true.
		dest.writeByte((byte) (useableNow ? 1 : 0));
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getApplicableTime() {
		return applicableTime;
	}

	public void setApplicableTime(String applicableTime) {
		this.applicableTime = applicableTime;
	}

	public String getApplicableShop() {
		return applicableShop;
	}

	public void setApplicableShop(String applicableShop) {
		this.applicableShop = applicableShop;
	}

	public String getBasicProductAmount() {
		return basicProductAmount;
	}

	public void setBasicProductAmount(String basicProductAmount) {
		this.basicProductAmount = basicProductAmount;
	}

	public String getPlusProductAmount() {
		return plusProductAmount;
	}

	public void setPlusProductAmount(String plusProductAmount) {
		this.plusProductAmount = plusProductAmount;
	}

	public String getActivityPoint() {
		return activityPoint;
	}

	public void setActivityPoint(String activityPoint) {
		this.activityPoint = activityPoint;
	}

	public String getEligiblePoint() {
		return eligiblePoint;
	}

	public void setEligiblePoint(String eligiblePoint) {
		this.eligiblePoint = eligiblePoint;
	}

	public String getEligiblePrice() {
		return eligiblePrice;
	}

	public void setEligiblePrice(String eligiblePrice) {
		this.eligiblePrice = eligiblePrice;
	}

	public List<String> getBasicProductIds() {
		return basicProductIds;
	}

	public void setBasicProductIds(List<String> basicProductIds) {
		this.basicProductIds = basicProductIds;
	}

	public List<String> getPlusProductIds() {
		return plusProductIds;
	}

	public void setPlusProductIds(List<String> plusProductIds) {
		this.plusProductIds = plusProductIds;
	}

	public List<String> getGiftProductIds() {
		return giftProductIds;
	}

	public void setGiftProductIds(List<String> giftProductIds) {
		this.giftProductIds = giftProductIds;
	}

	public List<Y_Product> getDetailProducts() {
		return detailProducts;
	}

	public void setDetailProducts(List<Y_Product> detailProducts) {
		this.detailProducts = detailProducts;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Maps a mamashop HtmlCoupon: its name becomes the title and its link URL the detail URL. A
	 * null argument yields an empty coupon rather than null.
	 */
	public static Y_Coupon objectToBean(HtmlCoupon coupon) {
		Y_Coupon y_Coupon = new Y_Coupon();
		if (null != coupon) {
			y_Coupon.setCouponCode(coupon.getCouponCode());
			y_Coupon.setTitle(coupon.getName());
			y_Coupon.setDesc(coupon.getDesc());
			y_Coupon.setDetailUrl(coupon.getLinkURL());
			y_Coupon.setType(coupon.getTypeName());
		}
		return y_Coupon;
	}

	// 奶粉店的优惠券保存
	public static Y_Coupon objectToBean(
			com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon coupon) {
		// Maps a mothershop HtmlCoupon. It also returns an empty coupon, not null, for null input.
		Y_Coupon y_Coupon = new Y_Coupon();
		if (null != coupon) {
			y_Coupon.setCouponCode(coupon.getCouponCode());
			y_Coupon.setTitle(coupon.getTitle());
			y_Coupon.setDesc(coupon.getDesc());
			y_Coupon.setDetailUrl(coupon.getDtlUrl());
			y_Coupon.setType(coupon.getTypeName());
			// Usable only when the source flag is exactly "1"; null, "", "0" or any other text
			// gives false.
			y_Coupon.setUseableNow(!TextUtils.isEmpty(coupon.getUsableNow())
					&& coupon.getUsableNow().equals("1"));
			y_Coupon.setDetailUrl(coupon.getDtlUrl());
		}
		return y_Coupon;
	}
}
