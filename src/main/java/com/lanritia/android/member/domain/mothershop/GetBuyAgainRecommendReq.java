/*
 * Request asking for buy-again recommendations for one product, identified by its spu value.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetBuyAgainRecommendReq extends BaseReq {
	private String spu;

	public String getSpu() {
		return spu;
	}

	public void setSpu(String spu) {
		this.spu = spu;
	}
}
