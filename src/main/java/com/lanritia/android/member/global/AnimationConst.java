package com.lanritia.android.member.global;

import android.app.Activity;
import android.content.Intent;

/**
 * Screen changes with an animation.
 */
public class AnimationConst {

	/**
	 * Opens the intent's screen, which slides in while the current one slides out.
	 */
	public static void slideout_push(Intent intent, Activity activity) {
		activity.startActivity(intent);
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
