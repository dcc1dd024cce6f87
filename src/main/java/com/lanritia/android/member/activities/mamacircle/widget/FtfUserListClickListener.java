/*
 * Click handler for FtfDetailHeadView's user strip: it opens FtfJoinUserListActivity with the
 * owner's mFtf as a Parcelable under "y_ftf", reading mFtf at click time so later updates are
 * included.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanritia.android.member.activities.mamacircle.activity.FtfJoinUserListActivity;

class FtfUserListClickListener implements View.OnClickListener {
	final FtfDetailHeadView	owner;

	/**
	 * @param owner
	 *            the FtfDetailHeadView
	 */
	FtfUserListClickListener(FtfDetailHeadView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(owner.mContext, FtfJoinUserListActivity.class);
		Bundle b = new Bundle();
		b.putParcelable("y_ftf", owner.mFtf);
		in.putExtras(b);
		owner.mContext.startActivity(in);
	}
}
