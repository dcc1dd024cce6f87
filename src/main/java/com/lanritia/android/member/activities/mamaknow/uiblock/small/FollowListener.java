/*
 * Told when the follow button is tapped, with the requested state.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

public interface FollowListener {

	void onFollowChanged(boolean followed);
}
