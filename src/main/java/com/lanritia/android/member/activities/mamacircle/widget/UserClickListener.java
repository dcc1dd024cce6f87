/*
 * Single callback for a tapped user, used by TopicDetailsHeadView's avatar.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import com.lanritia.android.member.types.share.Y_User;

public interface UserClickListener {

	public void onUserClick(Y_User user);
}
