/*
 * Request naming one categoryId, null until set and without a getter.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class BrandZoneInfoReq extends BaseReq {
	private String categoryId;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
