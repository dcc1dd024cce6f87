/*
 * Moves the advert banner one step per timer tick on the UI thread: forward to the last advert, a
 * jump back to the first, then forward again, with the loader's refreshing flag carrying direction
 * between ticks.
 */
package com.lanritia.android.member.activities.mamacircle;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
	final MamaCircleHomeActivity activity;

	BannerAutoScrollTask(MamaCircleHomeActivity mama) {
		activity = mama;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			this.cancel();
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int count = activity.dataManager.getAdverts().size();
				if (activity.dataManager.getPager() == null) {
					return;
				}

				int currentIndex = activity.dataManager.getPager()
						.getCurrentItem();
				// With 3 adverts the pager goes 0, 1, 2, then jumps to 0 with refreshing set true;
				// the next tick at 0 clears it and moves to 1.
				if (currentIndex == 0) {
					activity.dataManager.setRefreshing(false);
					activity.dataManager.getPager().setCurrentItem(
							currentIndex + 1);
				} else if (currentIndex == count - 1) {
					activity.dataManager.setRefreshing(true);
					activity.dataManager.getPager().setCurrentItem(0);
				} else {
					if (activity.dataManager.isRefreshing()) {
						activity.dataManager.getPager().setCurrentItem(
								currentIndex - 1, true);
					} else {
						activity.dataManager.getPager().setCurrentItem(
								currentIndex + 1, true);
					}
				}
			}
		});
	}
}
