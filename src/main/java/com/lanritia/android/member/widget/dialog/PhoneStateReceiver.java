/*
 * On each received broadcast, registers a new CallStateListener with the system TelephonyManager
 * for call-state changes. It passes this receiver, whose dialog field the listener can then reach.
 */
package com.lanritia.android.member.widget.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 通话状态广播：收到后监听通话状态，来电响铃时关闭拨打客服电话的对话框。
 */
public class PhoneStateReceiver extends BroadcastReceiver {

	final Call400Dialog dialog;

	public PhoneStateReceiver(Call400Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Each broadcast registers a fresh listener instance.
		manager.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
	}
}
