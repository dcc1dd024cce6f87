/*
 * Handler bound to the looper of the thread that creates it; handleMessage only defers to the base
 * Handler, so messages cause no action here.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.os.Handler;
import android.os.Message;

public class TopicDetailsHandler extends Handler{
	final TopicDetailsActivity activity;

	public TopicDetailsHandler(TopicDetailsActivity activity)
	{
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

	}
}
