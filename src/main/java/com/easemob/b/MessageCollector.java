/*
 * Logs how long sending a chat message took, with the message type and status, and the span
 * formatted as minutes:seconds:milliseconds.
 */
package com.easemob.b;

import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

public class MessageCollector extends Collector {

	private static final String TAG = "[Collector][Message]";
	public static final String SENT_MESSAGE_TIME = "sent message time";

	public static void collectSendTime(long span, EMMessage msg) {
		EMLog.a(
				TAG + tag(SENT_MESSAGE_TIME),
				"send message with type : " + msg.getType() + " status : " + msg.status + " time spent : "
						+ formatTime(span));
	}

}
