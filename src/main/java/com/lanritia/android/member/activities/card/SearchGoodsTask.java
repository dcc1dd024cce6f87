/*
 * Runs a product search for SearchOfGoodsActivity, using the unauthenticated endpoint for
 * visitors, and shows a progress dialog until a response comes. On "100" it stores the phone,
 * appends the results to the goods adapter and titles the screen with the search name plus the
 * count. No results show "(0)" with the no-result layout, and a failure shows "(0)" with a toast.
 */
package com.lanritia.android.member.activities.card;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.TemnProdsReq;
import com.lanritia.android.member.domain.card.TemnProdsRes;
import com.lanritia.android.member.api.CardApi;

import java.util.List;

class SearchGoodsTask extends BaseRequestTask {
	final SearchOfGoodsActivity activity;
	ProgressDialog progressDialog;
	public SearchGoodsTask(SearchOfGoodsActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Each task owns one dialog, which handleResponse dismisses and then clears.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("正在努力搜索...");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		if(activity.app.isVisitor()){
			return CardApi.getInstance(activity.getApplicationContext())
					.getTemnProdsUnauth((TemnProdsReq) param);
		}else{
			return CardApi.getInstance(activity.getApplicationContext())
					.getTemnProds((TemnProdsReq) param);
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
				TemnProdsRes res = (TemnProdsRes)response;
				List temnProdResBeanList = res.getTemnProdResBeanList();
				// The phone is stored before the list is checked, so it is kept even when there
				// are no results.
				activity.phone = res.getPhone();
				if(temnProdResBeanList!=null && temnProdResBeanList.size()>0){
					activity.setTitleText(activity.searchProdName+"("+temnProdResBeanList.size()+")");
					// The title counts only this response's items; for example, a search for
					// "milk" with 12 results gives "milk(12)".
					activity.goodsAdapter.addGoods(temnProdResBeanList);
					activity.goodsAdapter.notifyDataSetChanged();
				}else{
					activity.setTitleText(activity.searchProdName+"(0)");
					activity.noResultLayout.setVisibility(View.VISIBLE);
				}
			} else {
				activity.setTitleText(activity.searchProdName+"(0)");
				Toast.makeText(activity.getApplicationContext(), response.getDesc(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
