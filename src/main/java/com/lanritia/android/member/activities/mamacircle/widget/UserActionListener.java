/*
 * Callbacks for tapping or long-pressing a user, and for load-more and retry requests.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import com.lanritia.android.member.types.share.Y_User;

public interface UserActionListener {
	
	public void onUserClick(Y_User user);
	public void onUserLongClick(Y_User user);
	public void onLoadMore();

	public void onRetry();
}
