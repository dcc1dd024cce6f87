/*
 * Sends an add-comment request through CommentApi in the background. When the code is "100", it
 * raises the given subject's praise count and redraws the NearbySubjectActivity list. Any other
 * code shows the response as a centered toast.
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

	/*package*/ class AddCommentTask2 extends BaseRequestTask {
		
		final NearbySubjectActivity activity;
		Y_Subject subject;
		
		public AddCommentTask2(NearbySubjectActivity activity, Context context, Y_Subject subject) {
			super(context);
			this.activity = activity;
			this.subject = subject;
		}
		
		@Override
		protected BaseRes doRequest(BaseReq mReq) {
			// The request passed in must be an AddCommentReq, or the cast throws.
			return CommentApi.getInstance(activity.getApplicationContext()).addComment(
					(AddCommentReq)mReq);
		}
		
		@Override
		protected void handleResponse(BaseRes mRes) {
			// No list update or toast happens once the activity is closing.
			if (activity.isFinishing()) {
				return;
			}
			try {
				if ("100".equals(mRes.getCode())) {
					
					if (activity.hasData()) {
						// The count is stored as a string, so it is parsed, raised by one and
						// written back: "4" becomes "5". A non-numeric count throws, is caught
						// below, and leaves the list unchanged.
						int count = Integer.parseInt(subject.getPraiseCount()) + 1;
						subject.setPraiseCount(String.valueOf(count));
						
						activity.subjectAdapter.notifyDataSetChanged();
					}
					
				} else {
					ToastUtil.showCenteredToast(mRes);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
