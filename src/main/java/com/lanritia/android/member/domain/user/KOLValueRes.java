/*
 * Holds a KOL response on top of BaseRes: id, level, name, icon URL and a paymentCoupon text, from
 * which the coupon permission is derived.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class KOLValueRes extends BaseRes {
	@Expose
	private String kolId;
	@Expose
	private String kolLevel;
	@Expose
	private String kolName;
	@Expose
	private String iconUrl;

	@Expose
	private boolean isAbleToDistributeCoupon;

	@Expose
	private String paymentCoupon;
	
	/**
	 * Derived from paymentCoupon: exactly "1" gives true, while null, "0", "01" or " 1" give
	 * false.
	 */
	public boolean isAbleToDistributeCoupon() {
		return "1".equals(paymentCoupon);
	}

	public void setAbleToDistributeCoupon(boolean isAbleToDistributeCoupon) {
		this.isAbleToDistributeCoupon = isAbleToDistributeCoupon;
	}

	public String getKolId() {
		return kolId;
	}

	public void setKolId(String kolId) {
		this.kolId = kolId;
	}

	public String getKolLevel() {
		return kolLevel;
	}

	public void setKolLevel(String kolLevel) {
		this.kolLevel = kolLevel;
	}

	public String getKolName() {
		return kolName;
	}

	public void setKolName(String kolName) {
		this.kolName = kolName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Returns the raw text behind isAbleToDistributeCoupon(), or null when it was never set.
	 */
	public String getPaymentCoupon() {
		return paymentCoupon;
	}

	public void setPaymentCoupon(String paymentCoupon) {
		this.paymentCoupon = paymentCoupon;
	}

}
