package com.lanritia.android.member.activities.card;

import android.view.View;
import android.view.animation.Animation;

import com.lanritia.android.member.activities.RequestThrottle;
import com.lanritia.android.member.domain.point.GetExchangeCodeReq;
import com.lanritia.android.member.util.ToastUtil;

class MermbershipCardXiaoPiaoActivity$1 implements Animation.AnimationListener {
	final MermbershipCardXiaoPiaoActivity activity;

	MermbershipCardXiaoPiaoActivity$1(MermbershipCardXiaoPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.cardLayout.setVisibility(View.INVISIBLE);
		// Clears the fill-after transform, so the view is back at its laid-out position before it
		// is hidden.
		this.activity.cardLayout.clearAnimation();
		this.activity.invisibleCardLayout.setVisibility(View.VISIBLE);

		this.activity.cardLayout.setClickable(false);
		// The card stays unclickable while the request runs. The throttle may refuse the request
		// with a 120-second wait message, in which case the card is shown again so it can retry.
		if (!RequestThrottle.allowRequest()) {
			ToastUtil.showLongToast("为了账户安全，请120秒后再尝试");
			this.activity.invisibleCardLayout.setVisibility(View.INVISIBLE);
			this.activity.cardLayout.setVisibility(View.VISIBLE);
			this.activity.cardLayout.setClickable(true);
			this.activity.cardHidden = false;
		} else {
			new GetExchangeCodeTask(this.activity,
					this.activity.getApplicationContext())
					.execute(new GetExchangeCodeReq());
		}

	}
}
