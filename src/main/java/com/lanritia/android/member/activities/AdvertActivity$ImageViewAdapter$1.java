package com.lanritia.android.member.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;

import java.util.Date;

/**
 * Click handler for an ad page. The view tag holds the ad's URL, and an empty tag makes the click
 * do nothing.
 */
class AdvertActivity$ImageViewAdapter$1 implements View.OnClickListener {
	final AdvertPagerAdapter pagerAdapter;

	AdvertActivity$ImageViewAdapter$1(AdvertPagerAdapter pagerAdapter) {
		super();
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onClick(View view) {
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.pagerAdapter.advertActivity.logTag
				+ " setOnClickListener ");
		String advertisUrl = (String) view.getTag();
		if (StringUtil.isNotEmpty(advertisUrl)
				&& !this.pagerAdapter.advertActivity.isFinishing()) {
			// The timer is cancelled first, so it cannot advance pages or finish this activity
			// while the detail page opens.
			this.pagerAdapter.advertActivity.cancelCountdown();
			Log.d("progress", "advertist - " + advertisUrl);
			SharedPrefsUtils.putCommonBoolean("adver_show_detial", true,
					this.pagerAdapter.advertActivity);
			Intent intent = new Intent(this.pagerAdapter.advertActivity
					.getApplicationContext(), EventsDetailsActivity.class);
			intent.putExtra("url", advertisUrl);
			this.pagerAdapter.advertActivity.startActivity(intent);
			// Sets finishTime so that onDestroy logs how long closing took after this click.
			this.pagerAdapter.advertActivity.finishTime = new Date()
					.getTime();
			LogUtil.debug(AppConstants.PROGRESS_TAG, this.pagerAdapter.advertActivity.logTag
					+ " call to finish " + new Date().getTime());
			this.pagerAdapter.advertActivity.finish();
		}
	}
}
