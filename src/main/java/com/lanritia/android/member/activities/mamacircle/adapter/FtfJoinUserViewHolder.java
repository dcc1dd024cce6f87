/*
 * Caches one join-member row's child views, kept in the row's tag so getView can skip findViewById
 * on reused rows.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 class FtfJoinUserViewHolder {
	

	 final FtfJoinUserListAdapter adapter;
	 
	 FtfJoinUserViewHolder(FtfJoinUserListAdapter adapter){
		 this.adapter=adapter;
	 }
	ImageView avatarView;
	TextView  nicknameView;
	TextView  joinTimeView;
	TextView  sexView;
	TextView  cityView;
	ImageView signStateView;
}
