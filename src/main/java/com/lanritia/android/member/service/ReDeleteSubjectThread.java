/*
 * Worker thread that runs the service's retry of deletions that failed earlier. Once that call
 * returns it stops the service and then logs the stop.
 */
package com.lanritia.android.member.service;

import com.lanritia.android.member.util.LogUtil;

public class ReDeleteSubjectThread extends Thread {

	final ServiceReDeleteLastFailedDeletedSubject deleteService;
	
	public ReDeleteSubjectThread(
			ServiceReDeleteLastFailedDeletedSubject subject, String name) {
		super(name);
		this.deleteService = subject;
	}
	
	@Override
	public void run() {
		deleteService.deleteFailedSubjects();
		deleteService.stopSelf();
		LogUtil.debug(this.getClass(), "the DeleteServerFailuredDeleteService is stoped");
	}

}
