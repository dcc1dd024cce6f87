package com.easemob.b;

import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

public class e extends b {

	private static final String c = "[Collector][Message]";
	public static final String b = "sent message time";

	/**
	 * Here b is the string constant, which hides the inherited pool field.
	 */
	public static void a(long span, EMMessage msg) {
		EMLog.a(
				c + a(b),
				"send message with type : " + msg.getType() + " status : " + msg.status + " time spent : "
						+ a(span));
	}

}
