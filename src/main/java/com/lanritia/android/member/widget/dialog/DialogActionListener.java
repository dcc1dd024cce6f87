/*
 * Package-private callback interface declaring two parameterless action methods.
 */
package com.lanritia.android.member.widget.dialog;

interface DialogActionListener {
	void onFirstAction();
	void onSecondAction();
}
