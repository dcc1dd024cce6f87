/*
 * Sends a top-level comment through CommentApi and applies the server's answer directly to the
 * SubjectDetailsActivity that created the task, reading and changing its send button, subject
 * bean, comment adapter, list view and edit box. A reply with code "100" either reloads the whole
 * comment list or appends the new comment locally, depending on the subject's content type. Any
 * other code is shown as a centered toast.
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
 * 一级评论
 */
class AddCommentTask extends BaseRequestTask {
	
	/**
	 * Screen whose widgets and detail data the response handler changes; they are touched only
	 * while it is not finishing.
	 */
	final SubjectDetailsActivity activity;
	int type = 0;
	public AddCommentTask(SubjectDetailsActivity activity, Context context) {
		super(context);	
		this.activity = activity;		
	}
	public AddCommentTask(SubjectDetailsActivity activity, Context context,int type) {
		super(context);	
		this.activity = activity;	
		this.type = type;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
	   // The request must be an AddCommentReq, because it is cast without a check.
	   return CommentApi.getInstance(activity.getApplicationContext()).addComment((AddCommentReq)req);
	}
	
	@Override
	protected void handleResponse(BaseRes res) {
		// Once the activity is finishing, none of its widgets are touched, not even the send
		// button.
		if (activity.isFinishing())
			return;
		
		//enable button
    	activity.sendButton.setEnabled(true);

		try {
			if ("100".equals(res.getCode())) {
				// Content type 1 reloads the list from the server. Every other type builds the
				// comment from the reply with TYPE_THEME, appends it and scrolls to the end.
				if (activity.subjectBean.getContentType() == 1) {
					activity.refreshCommentList();
				} else {
					StatService.onEvent(activity, "MamaClubThemeDetail", "Comment");
					BasicApplication.getInstance().trackEvent(activity, "MamaClubThemeDetail", "Comment");					
					activity.updateCommentCount(1);
					AddCommentRes addCommentRes = (AddCommentRes) res;
					Y_Comment lastCmt = new Y_Comment();
					activity.getCommentFromRes(addCommentRes, lastCmt,
							SubjectDetailsData.TYPE_THEME);
					activity.commentAdapter.addComment(lastCmt);
					activity.commentAdapter.notifyDataSetChanged();
					int count = activity.commentAdapter.getCount();
					activity.commentListView.setSelection(count);
					// Compares the subject's reported comment total with the adapter's count. For
					// example, a total of 25 against 21 loaded rows passes false to the footer,
					// and 21 against 21 passes true. A non-numeric total is caught here, so the
					// comment already appended stays.
					try{
						
						if(Integer.parseInt(activity.detailsData.getSubject().getCommentCount())>activity.commentAdapter.getCount()){
							
							activity.commentListView.changeFootViewStatus(false);
							
						}else{
							
							activity.commentListView.changeFootViewStatus(true);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}		
				// Cleared only on success, so the typed text survives a failed send.
				activity.commentEdit.getText().clear();
			} else {
				ToastUtil.showCenteredToast(res);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
}
