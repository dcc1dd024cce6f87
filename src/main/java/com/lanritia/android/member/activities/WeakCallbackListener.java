/*
 * Address callback that stops a PositionFixedHelper's locating once an address is resolved or
 * fails. It holds the helper only weakly, so the helper can be garbage-collected; once it has
 * been, the callback does nothing.
 */
package com.lanritia.android.member.activities;

import java.lang.ref.WeakReference;

import com.lanritia.android.member.location.AddressCallback;
import com.lanritia.android.member.location.PositionFixedHelper;

class WeakCallbackListener implements AddressCallback {
	WeakReference<PositionFixedHelper> listenerRef;

	public WeakCallbackListener(PositionFixedHelper positionFixedHelper) {
		listenerRef = new WeakReference<PositionFixedHelper>(
				positionFixedHelper);
	}

	void notifyTarget() {
		if (listenerRef == null) {
			return;
		}
		PositionFixedHelper helper = listenerRef.get();
		if (helper == null) {
			return;
		}
		helper.stopLocating();
	}

	@Override
	public void onAddressResolved() {
		notifyTarget();

	}

	@Override
	public void onAddressFailed() {
		notifyTarget();
	}
	

}
