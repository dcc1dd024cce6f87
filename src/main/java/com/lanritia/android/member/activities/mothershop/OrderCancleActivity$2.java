package com.lanritia.android.member.activities.mothershop;

import com.ab.task.AbTaskListener;

/**
 * Listener for cancelTask. update returns early once the activity is finishing.
 */
class OrderCancleActivity$2 extends AbTaskListener {
	
	OrderCancleActivity$2(OrderCancleActivity ordercancleactivity) {
        super();
        activity = ordercancleactivity;
    }
	
	@Override
	public void get()
    {
    }

	@Override
    public void update()
    {
        if (activity.isFinishing())
            return;
        
    }

    final OrderCancleActivity activity;
}
