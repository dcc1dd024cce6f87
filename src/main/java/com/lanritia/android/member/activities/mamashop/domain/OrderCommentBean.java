/*
 * Holds one product line of an order and whether it has been commented on. It is built from an
 * order id, a termnCode and a PrdStatus record, and the setters can change any field afterwards.
 * writeToParcel and the private Parcel constructor move seven strings and then an int in matching
 * order.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line of an order with its comment state. Parcelable: the comment form reads it with
 * getParcelableExtra("OrderCommentBean").
 */
public class OrderCommentBean implements Parcelable {
	@Expose
	private String ordId;
	@Expose
	private String prdId;
	@Expose
	private String prdName;
	@Expose
	private String prdImg;
	@Expose
	private String modelValue;
	@Expose
	private String price;
	@Expose
	private String termnCode;
	@Expose
	private boolean commented;

	/**
	 * 订单中一个商品的评论状态；状态"1"表示已评论
	 */
	public OrderCommentBean(String ordId, String termnCode, QueryOrderCommentRes.PrdStatus prdStatus) {
		// prdStatus must be non-null, because each of its getters is called directly.
		this.ordId = ordId;
		this.termnCode = termnCode;
		this.prdId = prdStatus.getPrdId();
		this.prdName = prdStatus.getPrdName();
		this.prdImg = prdStatus.getPrdImg();
		this.modelValue = prdStatus.getModelValue();
		this.price = prdStatus.getPrice();
		// Only the exact string "1" counts as commented; null, "0" or any other value gives false.
		this.commented = "1".equals(prdStatus.getStatus());
	}

	public String getOrdId() {
		return ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getPrdImg() {
		return prdImg;
	}

	public void setPrdImg(String prdImg) {
		this.prdImg = prdImg;
	}

	public String getModelValue() {
		return modelValue;
	}

	public void setModelValue(String modelValue) {
		this.modelValue = modelValue;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTermnCode() {
		return termnCode;
	}

	public void setTermnCode(String termnCode) {
		this.termnCode = termnCode;
	}

	public boolean isCommented() {
		return commented;
	}

	public void setCommented(boolean commented) {
		this.commented = commented;
	}


	/**
	 * Because this constructor is private, Parcels are read only through CREATOR. Its order must
	 * mirror writeToParcel.
	 */
	private OrderCommentBean(Parcel in) {
		ordId = in.readString();
		prdId = in.readString();
		prdName = in.readString();
		prdImg = in.readString();
		modelValue = in.readString();
		price = in.readString();
		termnCode = in.readString();
		// Reads back the 1 or 0 written for commented; any other int would also read as false.
		commented = in.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ordId);
		dest.writeString(prdId);
		dest.writeString(prdName);
		dest.writeString(prdImg);
		dest.writeString(modelValue);
		dest.writeString(price);
		dest.writeString(termnCode);
		// Parcel has no boolean writer before API level 29, so the flag travels as int 1 or 0.
		dest.writeInt(commented ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<OrderCommentBean> CREATOR = new Parcelable.Creator<OrderCommentBean>() {
		@Override
		public OrderCommentBean createFromParcel(Parcel in) {
			return new OrderCommentBean(in);
		}

		@Override
		public OrderCommentBean[] newArray(int size) {
			return new OrderCommentBean[size];
		}
	};
}
