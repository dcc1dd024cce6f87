/*
 * Calls the activity's simulateSwipe() on a separate thread, once per start().
 */
package com.lanritia.android.member.activities.mamacircle;

	public class NearbyRefreshThread extends Thread {
		
		final NearbySubjectActivity activity;
		
		public NearbyRefreshThread(NearbySubjectActivity activity) {
			this.activity = activity;
        }
		
        @Override
        public void run() {
        		activity.simulateSwipe();
        }
    }
