package com.lanritia.android.member.activities.card;

import android.view.View;
import android.view.animation.Animation;

class MermbershipCardXiaoPiaoActivity$2 implements Animation.AnimationListener {
	final MermbershipCardXiaoPiaoActivity activity;

	MermbershipCardXiaoPiaoActivity$2(MermbershipCardXiaoPiaoActivity activity) {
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
		this.activity.cardLayout.setVisibility(View.VISIBLE);

		this.activity.invisibleCardLayout.clearAnimation();
		this.activity.invisibleCardLayout.setVisibility(View.INVISIBLE);

		this.activity.messagePromptText.setVisibility(View.INVISIBLE);
		this.activity.cardLayout.setClickable(true);
	}
}
