/*
 * Queries the card shop list for GetNearCardActivity, choosing the unauthenticated call for
 * visitors and the signed-in one otherwise. The request given to the task must be a
 * QueryHadCardShopReq, since doRequest casts to it. On code "100" it shows a map button and hands
 * the returned shops to the activity's adapter; any other code is shown as a toast.
 */
package com.lanritia.android.member.activities.card;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.shop.netbean.reqbean.QueryHadCardShopReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.QueryHadCardShopRes;
import com.lanritia.android.member.api.CardApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

class NearCardShopTask extends BaseRequestTask {
	final GetNearCardActivity activity;

	public NearCardShopTask(GetNearCardActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq baseReq) {
		if (this.activity.app.isVisitor()) {
			return CardApi.getInstance(this.activity).queryHadCardShopsUnauth(
					(QueryHadCardShopReq) baseReq);
		} else {
			return CardApi.getInstance(this.activity).queryHadCardShops(
					(QueryHadCardShopReq) baseReq);
		}

	}

	@Override
	protected void handleResponse(BaseRes baseRes) {
		// Nothing is touched once the activity is finishing; otherwise the progress dialog is
		// closed through the activity's shopQueryTask before either outcome is handled.
		if (!this.activity.isFinishing()) {
			this.activity.shopQueryTask.closeProgressDialog();
			if ("100".equals(baseRes.getCode())) {
				this.activity.setRightButtonVisibility(View.VISIBLE);
				this.activity.setRightButtonText("地图");
				List cardShopList = ((QueryHadCardShopRes) baseRes)
						.getCardShopList();
				LogUtil.debug("info", "list size is " + cardShopList.size());
				// The shops go to the adapter first, and notifyDataSetChanged then makes the list
				// view redraw with them.
				this.activity.cardShopAdapter.addShops(cardShopList);
				this.activity.cardShopAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showLongToast(baseRes);
			}
		}

	}

}
