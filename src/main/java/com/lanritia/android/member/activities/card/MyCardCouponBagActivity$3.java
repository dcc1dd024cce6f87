package com.lanritia.android.member.activities.card;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.card.netbean.reqbean.QueryMyCouponsReq;
import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.api.CardApi;

/**
 * Coupon task. It asks only for page 1 with 3 items, enough for the summary block. All request
 * fields are passed as strings.
 */
class MyCardCouponBagActivity$3 extends AbTaskListener {
	QueryCouponListRes couponList;
	final MyCardCouponBagActivity activity;

	MyCardCouponBagActivity$3(MyCardCouponBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void get() {
		QueryMyCouponsReq req = new QueryMyCouponsReq();
		req.setSrcCode("0");
		req.setPageNo("1");
		req.setPageSize("3");
		this.couponList = ((QueryCouponListRes) CardApi.getInstance(
				this.activity).queryMyCoupons(req));
	}

	@Override
	public void update() {
		if (!this.activity.isFinishing()) {
			// 8 is View.GONE. Only this task hides the progress indicator shown in loadData.
			this.activity.setLoadingVisibility(8);
			this.activity.couponBlock.bindData(this.couponList);
		}
	}
}
