/*
 * One cost line of an order: a name, a sign, an amount and a free flag, all kept as strings. Gson
 * fills it through @Expose fields. The Parcelable pair writes and reads the four strings in the
 * order desc, sign, cost, free.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 订单费用明细的一项(商品金额、运费、优惠等)
 */
public class PreOrderCostBean implements Parcelable {

	@Expose
	private String desc;// 费用名称
	@Expose
	private String sign;// 符号，如"-"表示减免
	@Expose
	private String cost;// 金额
	@Expose
	private String free;// "1"表示免

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getFree() {
		return free;
	}

	public void setFree(String free) {
		this.free = free;
	}

	public static final Creator<PreOrderCostBean> CREATOR = new Creator<PreOrderCostBean>() {
		public PreOrderCostBean createFromParcel(Parcel in) {
			// Uses the implicit no-arg constructor and reads the fields in write order.
			PreOrderCostBean bean = new PreOrderCostBean();
			bean.desc = in.readString();
			bean.sign = in.readString();
			bean.cost = in.readString();
			bean.free = in.readString();
			return bean;
		}

		public PreOrderCostBean[] newArray(int size) {
			return new PreOrderCostBean[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * A new field must be added here and in createFromParcel at the same position.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(desc);
		dest.writeString(sign);
		dest.writeString(cost);
		dest.writeString(free);
	}
}
