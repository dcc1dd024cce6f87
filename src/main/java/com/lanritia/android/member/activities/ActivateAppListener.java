/*
 * Runs as a background task body that asks the user API for the user profile, passing a freshly
 * built activation request.
 */
package com.lanritia.android.member.activities;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.user.ActivateAppReq;
import com.lanritia.android.member.global.BasicApplication;

class ActivateAppListener extends AbTaskListener {

	@Override
	public void get() {
		super.get();
		UserApi.getInstance(BasicApplication.getInstance()).getUserProfile(
						new ActivateAppReq());
	}

}
