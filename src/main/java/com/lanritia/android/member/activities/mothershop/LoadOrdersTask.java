/*
 * Loads one page of the user's orders for CheckMyOrderActivity2 and merges it into the activity's
 * shared orders list. doRequest stores the raw result on the activity. If the result is an orders
 * response, doRequest also stores it as ordFormsRes and records the total row count.
 * handleResponse then either marks the list as empty, or appends or replaces orders, advances
 * pageNo, and tells the refresh layout whether loading can go on. Request type 3 is the only case
 * where the list is cleared first.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.UserOrdFormsRes;
import com.lanritia.android.member.util.LogUtil;

class LoadOrdersTask extends BaseRequestTask {

	final CheckMyOrderActivity2 activity;

	public LoadOrdersTask(CheckMyOrderActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		activity.baseRes = ShopApi2.getInstance(activity.getApplicationContext()).getUserOrderForms(
				request);
		if (activity.baseRes instanceof UserOrdFormsRes) {
			activity.ordFormsRes = (UserOrdFormsRes) activity.baseRes;
			LogUtil.debug("订单总数", "开始");

			// totalCount changes only when the server reports a positive total, so a zero or
			// missing total keeps the earlier value.
			if (activity.ordFormsRes.getAllRowsNo() > 0) {
				activity.totalCount = activity.ordFormsRes.getAllRowsNo();

				LogUtil.debug("订单总数", activity.totalCount + "");
			}
		}

		return activity.baseRes;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (!activity.isFinishing()) {

			// Nothing is updated when either stored response is null, and the refresh layout is
			// left as it is.
			if (activity.ordFormsRes == null || activity.baseRes == null) {
				return;
			}

			// The identity check makes sure this call's result really is the orders response. If
			// the server returned another type, ordFormsRes may still hold an older page, so the
			// failure branch with the server's message runs instead.
			if (activity.baseRes == activity.ordFormsRes
					&& "100".equals(activity.ordFormsRes.getCode())) {
				if (activity.ordFormsRes.getUserOrdFormResBeanList() == null
						|| activity.ordFormsRes.getUserOrdFormResBeanList()
								.size() <= 0) {
					activity.refreshLayout.notifyDidLoad();
					activity.refreshLayout
							.SetTagToFooterTextView(CheckMyOrderActivity2.FOOTER_NO_DATA_TAG);
					activity.refreshLayout.notifyDidNoData();

					// The empty view is shown only when the first page comes back empty. An empty
					// later page only ends paging.
					if (activity.pageNo == 1) {
						activity.emptyView.setVisibility(View.VISIBLE);
					}

				} else {
					// request type 3 is a pull-to-refresh: restart from the first page
					if (activity.requestType == 3) {
						activity.orders.clear();

						// After a refresh, page 1 has just been loaded, so the next page to
						// request is 2.
						activity.pageNo = 2;
					} else {
						activity.pageNo++;
					}

					activity.orders.addAll(activity.ordFormsRes
							.getUserOrdFormResBeanList());

					activity.emptyView.setVisibility(View.GONE);

					activity.adapter.notifyDataSetChanged();
					activity.refreshLayout.notifyDidLoad();

					activity.refreshLayout.notifyDidMore();

					if (activity.orders.size() < 1) {
						activity.refreshLayout.notifyDidNoData();
						activity.refreshLayout
								.SetTagToFooterTextView(CheckMyOrderActivity2.FOOTER_NO_DATA_TAG);
					}

					// A successful load marks the user as associated. The address tasks check this
					// flag to decide whether to call the server.
					if (!UserInfo.getInstance(activity.getApplicationContext())
							.isAsso()) {
						UserInfo.getInstance(activity.getApplicationContext())
								.setAsso(true);
					}

					if (activity.ordFormsRes != null) {
						// Paging stops once the loaded count equals the reported total. For
						// example, a total of 25 with 25 orders in the list marks the list as
						// over.
						if (activity.totalCount == activity.orders.size())
							activity.refreshLayout.notifyDidOver();
					}

					if (activity.requestType == 3) {
						activity.refreshLayout.notifyDidRefresh();
					} else {
						// A refresh ends with notifyDidRefresh. Any other request type is reset to
						// 0.
						activity.requestType = 0;
					}
				}

			} else {
				Toast.makeText(activity.getApplicationContext(),
						activity.baseRes.getDesc(), Toast.LENGTH_LONG).show();
				activity.refreshLayout.notifyNetWorkFailured();
			}
		}
	}

}
