/*
 * A plain holder for the order screen's choices: select-all, pay type, order remark, shop, and
 * whether submit is enabled.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.bean.PayType;

/**
 * 
 * 订单状态
 * 
 */
public class SubmitOrderState {

	private boolean selectAll; // 全选

    final SubmitOrderActivityForDDL activity;

	private PayType payType; // 支付方式

	private String remark; // 订单留言

	private boolean submitEnabled; // 提交enabled

	private Y_Shop shop;

    private boolean extraFlag;

	/**
	 * A new state starts with submit disabled and an empty remark rather than null; payType and
	 * shop stay null until set, and selectAll starts false.
	 */
	public SubmitOrderState(SubmitOrderActivityForDDL submitOrderctivity) {
        activity = submitOrderctivity;
        submitEnabled = false;
		remark = "";
	}

	public Y_Shop getShop() {
		return shop;
	}

	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	public PayType getPayType() {
		return payType;
	}

	/**
	 * 设置支付方式
	 * 
	 * @param payType
	 */
	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isSubmitEnabled() {
		return submitEnabled;
	}

	/**
	 * 设置订单留言
	 * 
	 * @param remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSubmitEnabled(boolean submitEnabled) {
		this.submitEnabled = submitEnabled;
	}
}
