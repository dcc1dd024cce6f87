/*
 * Holds the two broadcast action strings, one for a sent subject and one for an updated subject.
 */
package com.lanritia.android.member.activities.mamacircle;

public class MamaCircleBroadcastReceiverAction {
	
	public static final String SEND_SUBJECT = "com.lanritia.broadcast.receiver.action.send_subject";
	
	public static final String UPDATE_SUBJECT = "com.lanritia.broadcast.receiver.action.update_subject";
}
