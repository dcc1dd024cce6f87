/*
 * Fetches the full details of one shared subject for SubjectDetailsActivity and turns them into a
 * Y_Subject. Visitors go through the unauthenticated endpoint and signed-in users through the
 * normal one. On code "100" the response is converted into subject, matching special, user and
 * pictures. The result goes to the activity's subjectPresenter and head view, and then the
 * activity's refresher runs; other outcomes only produce a toast.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.widget.SubjectDetailsHeadView;
import com.lanritia.android.member.api.CommentApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.CommentShareReq;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.domain.share.UserActivityBean;
import com.lanritia.android.member.domain.subject.SubjectDetailsBean;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Special;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;

class SubjectDetailsTask extends BaseRequestTask{
		final SubjectDetailsActivity activity;
	public SubjectDetailsTask(SubjectDetailsActivity  activity,Context context) {
			super(context);
			this.activity = activity;
		}

		@Override
		protected BaseRes doRequest(BaseReq req) {
			// Visitor status picks the endpoint; both take the same CommentShareReq.
			if(BasicApplication.getInstance().isVisitor()){
				return	CommentApi.getInstance(activity.getApplicationContext()).getShareDetailAllUnauth((CommentShareReq)req);
			} else{
				return	CommentApi.getInstance(activity.getApplicationContext()).getShareDetailAll((CommentShareReq)req);
			}
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if(activity.isFinishing()){
				return;
			}
			// A missing response or a blank code shows the generic server error text.
			if(response == null || TextUtils.isEmpty(response.getCode())){
				ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
			}else if(response.getCode().equals("100")){
				fillSubject((SubjectDetailsBean)response);
				// The refresh runs after every "100" response, including when fillSubject found no
				// share bean and changed nothing.
				activity.refresher.refresh();
			}else {
				if(response!=null)ToastUtil.showLongToast(response.getDesc());
				LogUtil.error(getClass(),response.getDesc());
			}
		}
		
		private void fillSubject(SubjectDetailsBean bean) {
			TimeAxisShareBean timeAxisShareBean = bean.getTimeAxisShareBean();
			// Without a share bean nothing is built, and the presenter keeps its previous subject.
			if(null!=timeAxisShareBean){
				Y_Subject subject = Y_Subject.createFromBean(bean.getTimeAxisShareBean());
				// The special is attached before the user and pictures. attachSpecial also removes
				// the matched entry from the bean's activity list.
				attachSpecial(bean.getUserActivityBeanList(), timeAxisShareBean, subject);
			 subject.setUser(Y_User.createFromBean(bean.getTimeAxisShareBean()));
			
			List<Y_Picture> list = new ArrayList<Y_Picture>();
			// A null picture list gives the subject an empty list, and null entries are skipped.
			if(timeAxisShareBean.getTimeAxisSharePicList()!=null){
				for(TimeAxisSharePicBean temp : timeAxisShareBean.getTimeAxisSharePicList()){
					if(null!=temp){
						list.add(Y_Picture.createFromBean(temp));
					}
				}
			}	
			subject.setPicList(list);
			activity.subjectPresenter.setSubject(subject);
				
			SubjectDetailsHeadView headView=((SubjectDetailsHeadView)(activity.getHeadView()));
			if(headView!=null){
				// The head view is updated from the presenter's subject, so it shows whatever
				// setSubject stored.
				headView.updateHeadInfo(activity.subjectPresenter.getSubject());
			}
			activity.refreshSubjectViews();
			}
		}

		private void attachSpecial(List<UserActivityBean> list,
				TimeAxisShareBean shareBean, Y_Subject subject) {
			boolean removeFromList = false;
			if(null!=list&&list.size()>0){
				// i tracks the position of the current element, counting null entries too, so
				// after a match it is that element's index. Example: [null, other, match] stops
				// with i = 2.
				int i=0;
				for(UserActivityBean temp : list){
					if(null==temp){i++;continue;}
					if(temp.getShareId().equals(shareBean.getShareId())){
						Y_Special special = Y_Special.createFromBean(subject, temp);
						subject.setSpecial(special);
						removeFromList = true;
						break;
					}
					i++;
				}
				// Removal waits until after the loop because removing from a list during a
				// for-each throws ConcurrentModificationException. Only the first matching entry
				// is attached and removed.
				if(removeFromList){
					list.remove(i);
				}
			}
		}
		
	}
