package com.lanritia.android.member.widget.dialog;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Dismisses the receiver's dialog as soon as the phone starts ringing. Other call states are ignored.
 */
class CallStateListener extends PhoneStateListener
	{
	    final PhoneStateReceiver dialog;

	    CallStateListener(PhoneStateReceiver dialog)
	    {
	        this.dialog = dialog;
	    }

		
	    @Override
		public void onCallStateChanged(int state, String incomingNumber)
	    {
	        super.onCallStateChanged(state, incomingNumber);
	        switch (state)
	        {
	            case TelephonyManager.CALL_STATE_RINGING:
	                dialog.dialog.dismiss();
	                break;
	            default:
	                break;
	        }
	    }
	}
