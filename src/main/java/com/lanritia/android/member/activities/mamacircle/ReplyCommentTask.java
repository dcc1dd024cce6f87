/*
 * Posts a reply to an existing comment through CommentApi and updates the SubjectDetailsActivity's
 * widgets from the answer. Only subjects with content type 2 get the new reply appended locally.
 * For other types, a successful reply changes nothing beyond re-enabling the send button. Failure
 * codes are shown as a centered toast.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.CommentApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.AddCommentRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 二级回复
 */
class ReplyCommentTask extends BaseRequestTask {
	
	final SubjectDetailsActivity activity;

	public ReplyCommentTask(SubjectDetailsActivity activity, Context context) {
		super(context);	
		this.activity = activity;		
	}
	
	@Override
	protected BaseRes doRequest(BaseReq req) {
	   // Calls addCommentToComment rather than addComment; the request must be an AddCommentReq.
	   return CommentApi.getInstance(activity.getApplicationContext()).addCommentToComment((AddCommentReq)req);
	}

	
	@Override
	protected void handleResponse(BaseRes res) {
		if (!this.activity.isFinishing()){
			//enable button
			activity.sendButton.setEnabled(true);
			if ("100".equals(res.getCode())) {
				if (activity.subjectBean.getContentType() == 2) {
					// The reply is appended only when the response is an AddCommentRes. Otherwise
					// the only visible effect of success is the cleared edit box.
					if (res instanceof AddCommentRes){
						StatService.onEvent(activity, "MamaClubThemeDetail", "Comment");	
						BasicApplication.getInstance().trackEvent(activity, "MamaClubThemeDetail", "Comment");			
						activity.updateCommentCount(1);
						AddCommentRes actualRes = (AddCommentRes) res;
						Y_Comment localComment = new Y_Comment();
						// Built with TYPE_COMMENT, where the top-level task uses TYPE_THEME.
						activity.getCommentFromRes(actualRes, localComment,
								SubjectDetailsData.TYPE_COMMENT);
						// Resets the page counter in the activity's detailsData to 1 before the
						// reply is appended.
						activity.detailsData.setPage(1);
						activity.commentAdapter.addComment(localComment);
						activity.commentAdapter.notifyDataSetChanged();
						int count = activity.commentAdapter.getCount();
						activity.commentListView.setSelection(count);
					}							
					activity.commentEdit.getText().clear();
				}
			} else {
				ToastUtil.showCenteredToast(res);
			}		 
		}
	}
	
	
}
