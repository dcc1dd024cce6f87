package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhotoChooseActivity$PhotoRefreshReceiver extends BroadcastReceiver {

	final PhotoChooseActivity activity;

	public PhotoChooseActivity$PhotoRefreshReceiver(
			PhotoChooseActivity photoChooseActivity) {
		activity = photoChooseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while the activity is finishing are ignored, because its state is
		// being torn down.
		if(activity.isFinishing()){
			return;
		}
		String action = intent.getAction();
		if (action.equals("com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PHOTO_CHECK_GRIDVIEW_REFRESH")) {
			// 携带了图片数据的隐式意图
			ImageBucket hashMap = intent.getParcelableExtra("ImageBucket");
			// This only acts once the grid adapter exists. The received bucket becomes
			// currentBucket before the grid is refilled, so clicks index the shown list.
			if (activity.gridAdapter != null && hashMap != null) {
				activity.selectionState.setCurrentBucket(hashMap);
				activity.gridAdapter.clear();
				activity.gridAdapter.setBucket(hashMap);
				activity.gridAdapter.notifyDataSetChanged();
			}
		}

	}

}
