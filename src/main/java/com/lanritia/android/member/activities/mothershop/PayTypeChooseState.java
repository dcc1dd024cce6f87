/*
 * Holds the enabled and visible flags plus two string lists for choosing a pay type, one instance
 * per SubmitOrderChooseOrderPayTypeActivity. The getters return the stored list references
 * themselves, so a caller that changes a returned list changes this state too.
 */
package com.lanritia.android.member.activities.mothershop;

import java.util.List;

public class PayTypeChooseState {
	final SubmitOrderChooseOrderPayTypeActivity activity;

	private boolean enabled;
	private boolean visible;
	/**
	 * 支付方式选项
	 */
	private List<String> options;
	/**
	 * 支付方式
	 */
	List<String> payTypes;

	public PayTypeChooseState(SubmitOrderChooseOrderPayTypeActivity activity) {
		this.activity = activity;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getVisible() {
		return this.visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public List<String> getOptions() {
		return this.options;
	}

	public void setOptions(List<String> options) {
		this.options = options;
	}

	public List<String> getPayTypes() {
		return payTypes;
	}

	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
	}

}
