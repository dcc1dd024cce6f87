/*
 * Callback that receives the toggled view and its new on or off state.
 */
package com.lanritia.android.member.widget.button;

import android.view.View;

public interface ViewToggleListener {

	void onToggle(View view, boolean switchOn);
}
