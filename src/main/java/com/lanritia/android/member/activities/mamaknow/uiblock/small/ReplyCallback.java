/*
 * Called with no arguments when a clickable ReplyBlock is tapped.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

public interface ReplyCallback {

	void onAction();
}
