/*
 * Posted by toSubjects to the UI thread, it pushes the user that the fetcher took from the
 * downloaded shares into the header view. It does nothing when no header was added.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.lanritia.android.member.activities.mamacircle.widget.PersonalTimeAxisHeadView;

class PersonalTimeAxisHeadViewUpdater implements Runnable {

	    final PersonalTimeAxisActivity activity;

	    PersonalTimeAxisHeadViewUpdater(PersonalTimeAxisActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void run()
	    {
	        if(activity.getHeadView() != null)
	            ((PersonalTimeAxisHeadView)activity.getHeadView()).updateUserInfo(activity.timeAxisLoader.getUser());
	    }

}
