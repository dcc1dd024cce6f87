/*
 * Sends an add-comment request. On code "100" it raises the given subject's praise count by one
 * and redraws the activity's list; other codes show a centered toast built from the response.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.CommentApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 
 * 增加点赞请求任务
 */
class CommentRequestTask extends BaseRequestTask {

	final PersonalTimeAxisActivity activity;
	/**
	 * Changed in place after success, so the adapter shows the new count on redraw.
	 */
	Y_Subject subject;

	public CommentRequestTask(final PersonalTimeAxisActivity activity, Context context,Y_Subject subject) {
		super(context);
		this.activity = activity;
		this.subject = subject;
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		return CommentApi.getInstance(activity.getApplicationContext()).addComment(
				(AddCommentReq) param);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (activity.isFinishing()) {
			return;
		}
		// A null response or a non-numeric count throws inside this try and is only printed.
		try {
			if ("100".equals(response.getCode())) {
				// 操作成功
				if(activity.hasSubjects()){
					// Example: a count of "4" becomes "5".
					int n = Integer.parseInt(subject.getPraiseCount())+1;
					subject.setPraiseCount(String.valueOf(n));
					activity.adapter.notifyDataSetChanged();
				}
				
			} else {
				// 弹出友好提示
				ToastUtil.showCenteredToast(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
