/*
 * Callback interface with one method that receives a boolean flag.
 */
package com.lanritia.android.member.widget.dialog;

public interface DismissListener {
	void onDismiss(boolean flag);
}
