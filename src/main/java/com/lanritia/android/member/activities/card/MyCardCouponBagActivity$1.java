package com.lanritia.android.member.activities.card;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.sys.HomeReq;
import com.lanritia.android.member.domain.user.GetProfileRes;

/**
 * Profile task. get fetches the user profile; update binds it to the top block.
 */
class MyCardCouponBagActivity$1 extends AbTaskListener {
	GetProfileRes profile;
	final MyCardCouponBagActivity activity;

	MyCardCouponBagActivity$1(MyCardCouponBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void get() {
		HomeReq req = new HomeReq();
		this.profile = (GetProfileRes) UserApi.getInstance(
				this.activity.getApplicationContext()).getUserProfile(req);
	}

	@Override
	public void update() {
		// Skips binding once the activity is finishing, since its views are going away.
		if (!this.activity.isFinishing()) {
			this.activity.profileBlock.bindData(this.profile);
		}
	}
}
