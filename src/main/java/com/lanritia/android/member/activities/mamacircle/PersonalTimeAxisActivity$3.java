package com.lanritia.android.member.activities.mamacircle;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.lanritia.android.member.domain.base.BaseRes;

class PersonalTimeAxisActivity$3 extends AbTaskListener {

	 BaseRes result;
	    final PersonalTimeAxisActivity activity;
	    final AbTaskItem item;

	    PersonalTimeAxisActivity$3(PersonalTimeAxisActivity activity, AbTaskItem item) {
	        super();
	        this.activity = activity;
	        this.item = item;
	    }

		/**
		 * Same contract as the refresh listener, but it loads the next page. An exception leaves
		 * result null.
		 */
		@Override
		public void get() {
			if(!activity.isFinishing()){
	            try {
	                result = activity.timeAxisLoader.loadMoreAxis();
	                item.setResult(result);
	            }
	            catch(Exception e) {
	                result = null;
	                e.printStackTrace();
	            }
			}
		}

		/**
		 * The footer is stopped before handleResponse, which may then turn load-more off.
		 */
		@Override
		public void update() {
			if(!activity.isFinishing()){
				activity.listView.stopLoadMore();
	            PersonalTimeAxisActivity.access$4500(activity, result);
			}
		}

	}
