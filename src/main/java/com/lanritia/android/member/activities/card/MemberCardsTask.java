/*
 * Loads the member's e-cards for MembershipCardHomeActivity, using the unauthenticated endpoint
 * for visitors. A cancelable progress dialog shows from construction until the response arrives. A
 * "100" response with cards is sorted through the activity, and the result goes to the adapter and
 * the global card-home cache. A null or empty list shows the no-card layout. Other codes mark the
 * network as unavailable and toast the description.
 */
package com.lanritia.android.member.activities.card;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.card.MemberECardBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.MemberCardsReq;
import com.lanritia.android.member.domain.card.MemberCardsRes;
import com.lanritia.android.member.api.CardApi;

import java.util.ArrayList;
import java.util.List;

class MemberCardsTask extends BaseRequestTask {

	final MembershipCardHomeActivity activity;

	ProgressDialog	progressDialog;
	
	public MemberCardsTask(MembershipCardHomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// The field is always null in a new task, so each task builds and shows its own dialog at
		// construction.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("正在努力获取...");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		if(activity.app.isVisitor()){
			return CardApi.getInstance(activity).getMemberCardsUnauth((MemberCardsReq) param);
		}else{
			return CardApi.getInstance(activity).getMemberCards((MemberCardsReq) param);	
		}
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if(!activity.isFinishing()){
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if ("100".equals(response.getCode())) {
				activity.networkAvailable = true;				
				MemberCardsRes res = (MemberCardsRes)response;
				// activity.cardList keeps the list exactly as returned; only the result of
				// sortCards reaches the adapter and the cache.
				activity.cardList = res.getMemberECardBeanList();
				if(activity.cardList!=null && activity.cardList.size()>0){
					List<MemberECardBean> old_card_list = new ArrayList<MemberECardBean>();
					List<MemberECardBean> n = activity.sortCards(activity.cardList);					
					activity.cardAdapter.setCards(n);
					activity.cardAdapter.notifyDataSetChanged();
					activity.noCardLayout.setVisibility(View.GONE);
					
					UserInfo.getInstance(activity.getApplicationContext()).getCardHomeGlobal().addList(n);
				}else{
					activity.noCardLayout.setVisibility(View.VISIBLE);
				}
			} else {
				activity.networkAvailable = false;				
				Toast.makeText(activity.getApplicationContext(), response.getDesc(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
