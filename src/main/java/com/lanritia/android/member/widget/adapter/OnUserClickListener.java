/*
 * Callback given the mid of the user whose comment avatar was tapped.
 */
package com.lanritia.android.member.widget.adapter;

public interface OnUserClickListener {
    public void onUserClicked(long mid);
}
