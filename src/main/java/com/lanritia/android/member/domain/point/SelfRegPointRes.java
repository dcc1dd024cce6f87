/*
 * Response listing nearTerminals as ShopItem entries together with point and pbalance strings, all
 * read-only.
 */
package com.lanritia.android.member.domain.point;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.ShopItem;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class SelfRegPointRes extends BaseRes {
	/**
	 * Null rather than empty when the JSON lacks nearTerminals, so guard before iterating.
	 */
	@Expose
	private List<ShopItem> nearTerminals;
	@Expose
	private String point;
	/**
	 * point and pbalance are strings; parse them before any arithmetic.
	 */
	@Expose
	private String pbalance;

	public List<ShopItem> getNearTerminals() {
		return nearTerminals;
	}

	public String getPoint() {
		return point;
	}

	public String getPbalance() {
		return pbalance;
	}
}
