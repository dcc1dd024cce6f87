package com.lanritia.android.member.activities.mamacircle;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.lanritia.android.member.domain.base.BaseRes;

class PersonalTimeAxisActivity$2 extends AbTaskListener {

	    BaseRes result;
	    final PersonalTimeAxisActivity activity;
	    final AbTaskItem item;

	    PersonalTimeAxisActivity$2(PersonalTimeAxisActivity activity, AbTaskItem item) {
	        super();
	        this.activity = activity;
	        this.item = item;
	    }

		/**
		 * Skips the fetch once finishing. An exception leaves result null, which handleResponse
		 * reports as a server error.
		 */
		@Override
		public void get() {
			 if(!activity.isFinishing()){
	            try {
	                result = activity.timeAxisLoader.loadFirstPageAxis();
	                item.setResult(result);
	            }
	            catch(Exception e) {
	                result = null;
	                e.printStackTrace();
	            }
			 }
		}

		/**
		 * The pull header is always stopped before the result is applied, so a failed fetch does
		 * not leave the spinner running.
		 */
		@Override
		public void update() {
			if(!activity.isFinishing()){
				activity.listView.stopRefresh();
	            PersonalTimeAxisActivity.access$4500(activity, result);
			}
		}

	}
