/*
 * Extends BaseRes with one group-buy product: its display strings, two prices and status are kept
 * as text, and two counts are ints. The ints stay 0 when the JSON lacks them, so a missing
 * remainingTotal looks the same as a real zero.
 */
package com.lanritia.android.member.bean.card;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ShopGroupBuyPrdRes extends BaseRes {
	@Expose
	private String imgUrl;
	@Expose
	private String prodName;
	@Expose
	private String discountDesc;
	@Expose
	private String memberPrice;
	@Expose
	private String groupPrice;
	@Expose
	private String statusDes;
	@Expose
	private String status;
	@Expose
	private String detailUrl;
	@Expose
	private String linkUrl;
	/**
	 * Because totalLimit and remainingTotal are ints, Gson throws a JsonSyntaxException if the
	 * JSON gives them non-numeric text, while the String fields accept any text.
	 */
	@Expose
	private int totalLimit;
	@Expose
	private int remainingTotal;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProdName() {
		return prodName;
	}

	public String getDiscountDesc() {
		return discountDesc;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public String getStatusDes() {
		return statusDes;
	}

	public String getStatus() {
		return status;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getTotalLimit() {
		return totalLimit;
	}

	public int getRemainingTotal() {
		return remainingTotal;
	}
}
