/*
 * Gson-filled result of a batch order submit; each list is null when its key is absent, and
 * needMergePay stays false.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.bean.mothershop.SubmitOrderResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 批量提交订单(每个门店一笔订单)的结果：orderList/resBeans为各笔订单，soldoutSkuList为已售完的商品
 */
public class BatchSubmitOrderRes extends BaseRes {

	@Expose
	private String orderCode;
	@Expose
	private String bid;
	@Expose
	private String tradeNo;
	@Expose
	private String payStyleName;
	/**
	 * orderList and resBeans share the element type SubmitOrderResBean but are separate fields
	 * filled from separate keys.
	 */
	@Expose
	private List<SubmitOrderResBean> orderList;
	@Expose
	private List<SubmitOrderResBean> resBeans;
	@Expose
	private List<SkuBean> soldoutSkuList;
	/**
	 * Primitive, so a missing key reads as false and needMergePay() returns false.
	 */
	@Expose
	private boolean needMergePay;
	/**
	 * onlinePayAmount and onlinePayOrdersCount are strings; a caller doing arithmetic with them
	 * must parse them first.
	 */
	@Expose
	private String onlinePayAmount;
	@Expose
	private String onlinePayOrdersCount;

	/**
	 * 是否合并支付：多笔在线支付的订单用tradeNo一次付清
	 */
	public boolean needMergePay() {
		return needMergePay;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getBid() {
		return bid;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public String getPayStyleName() {
		return payStyleName;
	}

	public List<SubmitOrderResBean> getOrderList() {
		return orderList;
	}

	public List<SubmitOrderResBean> getResBeans() {
		return resBeans;
	}

	public List<SkuBean> getSoldoutSkuList() {
		return soldoutSkuList;
	}

	public String getOnlinePayAmount() {
		return onlinePayAmount;
	}

	public String getOnlinePayOrdersCount() {
		return onlinePayOrdersCount;
	}
}
