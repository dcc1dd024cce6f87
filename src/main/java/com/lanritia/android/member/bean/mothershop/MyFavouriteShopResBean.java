/*
 * Holds one shop's code, name, message text, address and distance as Strings. It also holds a list
 * of MyFavouriteShopHotProductResBean that Gson builds from the same JSON object, and that list is
 * null when the JSON omits it.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyFavouriteShopResBean {
	@Expose
	private String termCode;
	@Expose
	private String termName;
	@Expose
	private String smsMsgContent;
	@Expose
	private String addr;
	@Expose
	private String distance;
	@Expose
	private List<MyFavouriteShopHotProductResBean> favouriteShopHotProductBeans;

	public String getTermCode() {
		return termCode;
	}

	public String getTermName() {
		return termName;
	}

	public String getSmsMsgContent() {
		return smsMsgContent;
	}

	public String getAddr() {
		return addr;
	}

	public String getDistance() {
		return distance;
	}

	public List<MyFavouriteShopHotProductResBean> getFavouriteShopHotProductBeans() {
		return favouriteShopHotProductBeans;
	}
}
