/*
 * Callback taking a View; MamaKnowSofaDialog passes its pressed left or right button.
 */
package com.lanritia.android.member.widget.dialog;

import android.view.View;

public interface ViewClickListener {
	public void onClick(View view);
}
