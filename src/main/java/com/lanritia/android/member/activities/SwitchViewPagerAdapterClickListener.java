/*
 * Click handler for one guide page: tapping page 0 or 1 moves the pager to the next page, and
 * tapping the last page, position 2, ends the guide with RESULT_OK.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class SwitchViewPagerAdapterClickListener implements OnClickListener {

	/**当前位置*/
	final int position ; 

	/**引导页适配器*/
	final SwitchViewPagerAdapter adapter;
	

	SwitchViewPagerAdapterClickListener (SwitchViewPagerAdapter adapter,int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		if (position < adapter.switchActivity.guideImages.length-1) {
			adapter.switchActivity.viewPager.setCurrentItem(position + 1);
		} else {
			adapter.switchActivity.setResult(Activity.RESULT_OK);
			adapter.switchActivity.finish();
		}
	}

}
