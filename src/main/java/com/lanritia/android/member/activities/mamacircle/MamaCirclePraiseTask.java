/*
 * Sends a praise for one subject on the home screen as an add-comment request. On success it
 * raises that subject's shown praise count by one and refreshes the list.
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

class MamaCirclePraiseTask extends BaseRequestTask{
		final MamaCircleHomeActivity activity;
		Y_Subject subject;

		public MamaCirclePraiseTask(MamaCircleHomeActivity activity,Context context,Y_Subject subject) {
			super(context);
			this.activity = activity;
			this.subject = subject;
		}

		@Override
		protected BaseRes doRequest(BaseReq req) {
			BaseRes response = CommentApi.getInstance(activity.getApplicationContext()).addComment((AddCommentReq)req);
			return response;
		}

		@Override
		protected void handleResponse(BaseRes res) {
			// Nothing is touched once the activity is finishing.
			if(this.activity.isFinishing()){
				return;
			}
			try{
				String code=res.getCode();
				if("100".equals(code)){
					// The praise count is stored as a string, so it is parsed, incremented and
					// written back: "7" becomes "8". A null response or a count that isn't an
					// integer throws; the catch only prints the trace, and the count stays as it
					// was.
					int pNum =Integer.parseInt(subject.getPraiseCount());
					pNum++;
					subject.setPraiseCount(String .valueOf(pNum));
					activity.subjectAdapter.notifyDataSetChanged();
				}else{
					// Any code other than "100" is reported through a centered toast built from
					// the response.
					ToastUtil.showCenteredToast(res);
				}

			}catch(Exception ex)
			{
				ex.printStackTrace();
			} 

		}
}
