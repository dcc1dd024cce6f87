/*
 * Loads the shops the user follows in the background through ShopApi and applies the result to a
 * BabyShopActivity. doRequest sends the request cast to ConcernedShopReq. handleResponse writes
 * into the activity's fields and views: when the list has entries it sets concernedShops, resizes
 * the pager and calls showConcernedShops, otherwise it shows a toast. The concerned loading view
 * is hidden on every path except when the activity is already finishing.
 */
package com.lanritia.android.member.activities.babyshop;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.babyshop.ConcernedShopReq;
import com.lanritia.android.member.domain.babyshop.ConcernedShopRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.api.ShopApi;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 加载关注的母婴店
 */
 class ConcernedShopTask extends BaseRequestTask{

	final BabyShopActivity activity;
	
	public ConcernedShopTask(BabyShopActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * 后台请求
	 */
	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi.getInstance(activity.getApplicationContext()).getConcernedShops((ConcernedShopReq)req);
	}

	/**
	 * 处理关注的母婴店响应结果
	 */
	@Override
	protected void handleResponse(BaseRes res) {
		 // A finishing activity gets no view updates, so the response is dropped here.
		 if(activity.isFinishing()) {
			return;
	}
	
	if(!res.getCode().equals("100")){
		ToastUtil.showLongToast(res);
		// Only a code other than "100" clears hasConcernedShops; an empty list leaves it
		// unchanged.
		activity.hasConcernedShops = false;
		activity.concernedLoadingView.setVisibility(View.INVISIBLE);
	}else{
		ConcernedShopRes concernedShopRes = (ConcernedShopRes) res;
		if(concernedShopRes.getList()!=null&&concernedShopRes.getList().size()>0){
			activity.concernedLoadingView.setVisibility(View.INVISIBLE);
			activity.concernedShops = concernedShopRes.getList();
			// Pager height becomes three quarters of the screen height, e.g. a 1920 px screen
			// gives 1440 px.
			activity.findViewById(R.id.home_act_pager).getLayoutParams().height = 3 * activity.screenHeight / 4;
			activity.showConcernedShops(concernedShopRes.getList());
		}else{
			ToastUtil.showLongToast("您还没有关注的母婴店");
			activity.concernedLoadingView.setVisibility(View.INVISIBLE);
		}
	}
	}
}
