/*
 * Checks with the server whether the comment or subject behind a tapped message can still be
 * opened, then acts on the answer in the owning MessageListActivity. doRequest and handleResponse
 * both read the activity's app, adapter, selectedPosition, requestCode and helper, so
 * selectedPosition must point at the tapped row before the task runs. Code "100" opens the
 * prepared intent for a result; any other code drops the message from the list and marks it read
 * locally.
 */
package com.lanritia.android.member.activities.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.CommentApi;
import com.lanritia.android.member.db.MsgTable;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.CommentOrSubjectStatusReq;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class CommentStatusTask extends BaseRequestTask {

	final MessageListActivity activity;
	/**
	 * Stays null with the two-argument constructor, so only the three-argument constructor gives
	 * the "100" branch an intent to start.
	 */
	private Intent intent = null;

	public CommentStatusTask(MessageListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	public CommentStatusTask(MessageListActivity activity, Context context, Intent intent) {
		super(context);
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// Visitors go through the unauthenticated endpoint; the request must be a
		// CommentOrSubjectStatusReq or the cast throws ClassCastException.
		return activity.app.isVisitor() ? CommentApi.getInstance(
				activity.getApplicationContext()).getCommentOrSubjectStatusUnauth((CommentOrSubjectStatusReq)req) : CommentApi.getInstance(
						activity.getApplicationContext()).getCommentOrSubjectStatus((CommentOrSubjectStatusReq)req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// The dialog is closed before the finishing check so it is dismissed even when the
		// activity is going away.
		closeProgressDialog();
		if(activity.isFinishing())
			return;
	        
		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			if (res.getCode().equals("100")) {
				activity.startActivityForResult(intent, activity.requestCode);
			} else {
                //处理该消息返回的内容
				MsgTable msg = (MsgTable) activity.adapter.getItem(activity.selectedPosition);
				activity.adapter.removeMessage(msg);
				
                //修改消息阅读状态                
				MsgDataManager.getInstance(activity.getApplicationContext()).updateSingleMsgFromUnreadToRead(msg,activity.helper.getMid2());
				
				LogUtil.error(getClass(), res.getDesc());
			}
		} else {
			ToastUtil.showLongToast(activity.getResources().getString(
					R.string.server_error_return_null_or_blank));
		}
	}

}
