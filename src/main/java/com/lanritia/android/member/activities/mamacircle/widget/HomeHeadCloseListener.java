/*
 * Closes HomeHeadView's advert header. It records a Close event under MamaClubTopAD in Baidu
 * StatService and in the application's tracker, then hides the relativity container. It also
 * stores true under mamacircle_home_advertise in shared prefs and calls onDestroy on the owner's
 * listener when one is set.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

class HomeHeadCloseListener implements View.OnClickListener {
	final HomeHeadView owner;
	
	/**
	 * @param owner the HomeHeadView
	 */
	HomeHeadCloseListener(HomeHeadView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		StatService.onEvent(owner.mContext, "MamaClubTopAD", "Close");
		BasicApplication.getInstance().trackEvent(owner.mContext, "MamaClubTopAD", "Close");
		((RelativeLayout)owner.findViewById(R.id.relativity)).setVisibility(View.GONE);
		SharedPrefsUtils.putCommonBoolean(
				"mamacircle_home_advertise", true, owner.mContext);
		if(null != owner.mListener){
			owner.mListener.onDestroy();
		}
	}
}
