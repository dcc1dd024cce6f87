/*
 * Marks a batch of messages as read in the local database on a background thread, then passes the
 * outcome to onSaved on the UI thread. onSaved does nothing here, and subclasses can override it.
 */
package com.lanritia.android.member.activities.message;

import android.os.AsyncTask;

import com.lanritia.android.member.db.MsgTable;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;

import java.util.List;

class SaveMessagesTask extends AsyncTask<List<MsgTable>, Void, Boolean> {

	final MessageListActivity activity;

	SaveMessagesTask(MessageListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(List<MsgTable>... params) {
		return saveMessages(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSaved(result);
	}

	protected Boolean saveMessages(List<MsgTable>... msgList) {
		boolean saved = false;
		try {
			// Only the first list passed to execute is used; any exception counts as a failed
			// save.
			saved = MsgDataManager.getInstance(
					activity.getApplicationContext()).updateMsgFromUnreadToReadByMsgListAndMid(
					msgList[0], activity.helper.getMid2());
		} catch (Exception e) {
			saved = false;
		}
		return saved;
	}

	/**
	 * 持久化结束后回调
	 * 
	 * @param result
	 *            持久化结果
	 */
	protected void onSaved (Boolean result) {
		
	}

}
