/*
 * Keeps an open FtfListActivity's list in step with comment and removal broadcasts. Each matching
 * action reads the Y_Ftf parcelable from the "y_ftf" extra and changes that item's discussion
 * count or removes the item from the adapter, then redraws the adapter. It reaches into the
 * activity's package-private adapter, listView and flag fields directly.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.types.share.Y_Ftf;

public class CommentReceiver extends BroadcastReceiver {

	final FtfListActivity activity;
	
	public CommentReceiver(FtfListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The activity is closing, so its adapter and list are no longer worth touching.
		if(activity.isFinishing()){
			return ;
		}
		if(intent.getAction().equals("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_SENDCOMMENT")){
			Y_Ftf y_ftf = (Y_Ftf)intent.getParcelableExtra("y_ftf");
			if(activity.adapter == null)
				return;
			if(y_ftf != null){
				// The first argument picks the direction: 1 is used for a sent comment and 0 for a
				// deleted one.
				activity.adapter.updateDiscussNum(1, y_ftf);
				activity.adapter.notifyDataSetChanged();
			}
		}
		if(intent.getAction().equals("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_DELCOMMENT")){
			Y_Ftf y_ftf = (Y_Ftf)intent.getParcelableExtra("y_ftf");
			if(activity.adapter == null)
				return;
			if(y_ftf != null){
				activity.adapter.updateDiscussNum(0, y_ftf);
				activity.adapter.notifyDataSetChanged();
			}
		}
		if(intent.getAction().equals("com.lanritia.android.member.activities.mamacircle.FTF_CREATE_SUCCESS"))
		{
			if(activity.isGroup&&activity.type==0)
			{
				activity.listView.refresh();
			}
		}
		if(intent.getAction().equals("com.lanritia.android.member.activities.mamacircle.FTF_REMOVE_SUCCESS")){
			Y_Ftf y_ftf = (Y_Ftf)intent.getParcelableExtra("y_ftf");
			if(activity.adapter == null)
				return;
			if(y_ftf != null){
				// The item is dropped from the adapter's data, not just recounted, so the row
				// disappears on the next redraw.
				activity.adapter.removeFtf(y_ftf);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
