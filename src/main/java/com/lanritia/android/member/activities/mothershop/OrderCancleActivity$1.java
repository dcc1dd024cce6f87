package com.lanritia.android.member.activities.mothershop;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Copies the label of the checked button into the activity's cancelReason.
 */
class OrderCancleActivity$1 implements android.widget.RadioGroup.OnCheckedChangeListener {
	
	OrderCancleActivity$1(OrderCancleActivity ordercancleactivity) {
        super();
        activity = ordercancleactivity;
    }
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		group.check(checkedId);
		RadioButton radioButton = (RadioButton) activity.findViewById(checkedId);
		// checkedId must refer to a RadioButton in this activity's layout. Otherwise findViewById
		// yields no button to read.
		activity.cancelReason = radioButton.getText().toString();
		
	}

	final OrderCancleActivity activity;
}
