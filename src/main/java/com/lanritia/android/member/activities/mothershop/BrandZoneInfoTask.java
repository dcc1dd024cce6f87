/*
 * Request task for the more-goods screen that fetches brand zone info and, on a "100" response
 * code, copies three response fields into the activity.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.BrandZoneInfoReq;
import com.lanritia.android.member.domain.mothershop.BrandZoneInfoRes;
import com.lanritia.android.member.api.ShopApi2;

/**
 * Task for request to query brand zone info from server.
 */
@SuppressWarnings("rawtypes")
class BrandZoneInfoTask extends BaseRequestTask {
	final MoreGoodsActivity activity;

	public BrandZoneInfoTask(MoreGoodsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The shop mode is read when the request runs, and both endpoints take the same
		// BrandZoneInfoReq.
		if (activity.shopMode.isO2o()) {
			return ShopApi2.getInstance(activity.getApplicationContext()).getBrandZoneInfoO2o(
					(BrandZoneInfoReq) req);
		} else {
			return ShopApi2.getInstance(activity.getApplicationContext()).getBrandZoneInfo(
					(BrandZoneInfoReq) req);
		}

	}

	@Override
	protected void handleResponse(BaseRes res) {
		// Responses that arrive after the activity starts finishing are dropped, and any code
		// other than "100" leaves the activity fields unchanged.
		if (!activity.isFinishing()) {
			if ("100".equals(res.getCode())) {
				BrandZoneInfoRes brandZoneInfoRes = (BrandZoneInfoRes) res;
				// Code that reads categoryCode, categoryParentId or categoryLevel on the activity
				// sees these response values after a successful reply.
				activity.categoryCode = brandZoneInfoRes.getBrandZoneUrl();
				activity.categoryParentId = brandZoneInfoRes.getImgUrl();
				activity.categoryLevel = brandZoneInfoRes.getDescription();
			}
		}
	}
}
