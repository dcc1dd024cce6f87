/*
 * Request for a product's details, built through two setters; no getters exist, so set values
 * cannot be read back.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class GoodsDetailsReq extends BaseReq {

	private String id;// 商品id
	private String fromPage;// 请求来自哪个页面

	public void setId(String id) {
		this.id = id;
	}

	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}
}
