/*
 * Updates an open FtfListActivity's registration counts when a user joins or cancels an activity.
 * The Y_Ftf comes from the "y_ftf" extra, and the adapter is changed and redrawn only if it exists
 * and the extra is present.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.types.share.Y_Ftf;

public class UserJoinReceiver extends BroadcastReceiver {

	final FtfListActivity activity;
	public UserJoinReceiver(FtfListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts are ignored once the activity is finishing.
		if(activity.isFinishing()){
			return ;
		}
		if(intent.getAction().equals("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERJOIN")){
			Y_Ftf y_ftf = (Y_Ftf)intent.getParcelableExtra("y_ftf");
			if(activity.adapter == null)
				return;
			if(y_ftf != null)
			{
				// The first argument picks the direction: 1 is used for a join and 0 for a cancel.
				activity.adapter.updateRegisterNum(1, y_ftf);
				activity.adapter.notifyDataSetChanged();
			}
		}
		if(intent.getAction().equals("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERCANCEL"))
		{
			Y_Ftf y_ftf = (Y_Ftf)intent.getParcelableExtra("y_ftf");
			if(activity.adapter == null)
				return;
			if(y_ftf != null){
				activity.adapter.updateRegisterNum(0, y_ftf);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
