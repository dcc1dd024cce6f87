/*
 * Holds a content string and a count linked to the send-subject service that created it. The count
 * starts at 0, but the only constructor always overwrites it with the given value.
 */
package com.lanritia.android.member.service;

public class SendSubjectRecord {

	final ServiceSendSubject sendSubject;
	
	private String content;
	
	private int count = 0;
	
	public SendSubjectRecord(ServiceSendSubject subject, String content, int count) {
		this.sendSubject = subject;
		this.content = content;
		this.count = count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
}
