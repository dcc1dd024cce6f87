/*
 * Moves the recommendation pager owned by a RecommendGoodsBlock on by one page, on the UI thread.
 * It casts the block's context to Activity and cancels its own schedule once that Activity is
 * finishing.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
	final RecommendGoodsBlock owner;

	AutoScrollTask(RecommendGoodsBlock recommendGoodsBlock) {
		this.owner = recommendGoodsBlock;
	}

	@Override
	public void run() {
		if (((Activity) owner.context).isFinishing()) {
			cancel();
		}
		((Activity) owner.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int nextIndex = owner.viewPager.getCurrentItem() + 1;
				int itemIndex;
				// 越过首尾副本页时跳回对应的真实页
				if (nextIndex == 0) {
					itemIndex = owner.infos.size();
				} else if (nextIndex == owner.infos.size() + 1) {
					// With three items the pages are 0 to 4. From page 3 the next index is 4, the
					// trailing copy, so the pager moves to page 1.
					itemIndex = 1;
				} else {
					itemIndex = nextIndex;
				}
				if (nextIndex != itemIndex) {
					owner.viewPager.setCurrentItem(itemIndex, true);
				} else {
					owner.viewPager.setCurrentItem(nextIndex, true);
				}
			}
		});
	}
}
