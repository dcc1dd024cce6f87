/*
 * Loads a page of nearby shops through ShopApi and updates the nearby list of BabyShopActivity.
 * The first successful page with entries creates NearShopAdapter, sizes the list to reach the
 * screen bottom and shows the footer; later pages are appended to the adapter's shops list. The
 * footer shows a done, load-more or failure tip, based on the server's total row count against the
 * rows the adapter holds. Whether a response is the first page or a later one depends only on
 * whether nearShopAdapter is still null.
 */
package com.lanritia.android.member.activities.babyshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.babyshop.NearShopReq;
import com.lanritia.android.member.domain.babyshop.NearShopRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.api.ShopApi;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 加载附近的母婴店
 */
 class NearShopTask extends BaseRequestTask{

	final BabyShopActivity activity;
	
	public NearShopTask(BabyShopActivity babyShopActivity, Context context) {
		super(context);
		this.activity = babyShopActivity;
	}
	
	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi
				.getInstance(activity.getApplicationContext()).getNearShops((NearShopReq) req);
	}
	
	@Override
	protected void handleResponse(BaseRes res) {
		 if(activity.isFinishing()) {
			return;
	}
	
	if (!res.getCode().equals("100")) {
		// With no adapter yet, the first page failed, so the section's loading view is hidden;
		// otherwise only the footer switches to the failure tip.
		if (null == activity.nearShopAdapter) {
			activity.hasNearShops = false;
			activity.nearLoadingView.setVisibility(View.GONE);
		} else {
			activity.nearListFooter.findViewById(R.id.layout_loading).setVisibility(View.INVISIBLE);
			activity.nearListFooter.findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
			((TextView) activity.nearListFooter.findViewById(R.id.tv_tips)).setText(R.string.load_near_failed);
		}
		// Both failure cases call pageNoDecrease on the activity's shared request before the
		// toast.
		activity.nearShopReq.pageNoDecrease();
		ToastUtil.showLongToast(res);
	} else {
		NearShopRes nearshopRes = (NearShopRes) res;
		if (null == activity.nearShopAdapter) {
			if (nearshopRes.getList() != null && nearshopRes.getList().size() > 0) {
				// set adapter
				activity.nearShopAdapter = new NearShopAdapter(activity,
						nearshopRes.getList());
				activity.nearShopListView.setAdapter(activity.nearShopAdapter);
				// getLocationOnScreen overwrites both entries; the list height becomes the space
				// from its top to the screen bottom, e.g. a 1920 px screen with the list top at
				// 600 gives 1320.
				int[] xy = { -1, -1 };
				activity.nearShopListView.getLocationOnScreen(xy);
				ViewGroup.LayoutParams vlp = activity.nearShopListView.getLayoutParams();
				vlp.height = activity.screenHeight - xy[1];
				activity.nearShopListView.setLayoutParams(vlp);
				
				activity.nearShopAdapter.notifyDataSetChanged();
				activity.nearLoadingView.setVisibility(View.GONE);

				// The nearby tab becomes clickable here, after the first page is shown.
				activity.nearShopTab.setClickable(true);
				// 设置底部样式
				activity.nearListFooter.setVisibility(View.VISIBLE);
				// When the loaded rows already cover the total, e.g. 8 of 8, the footer says done
				// and its tip stops taking clicks.
				if (nearshopRes.getAllRowsNo() <= activity.nearShopAdapter.getCount()) {
					((TextView) activity.nearListFooter.findViewById(R.id.tv_tips))
							.setText(R.string.load_near_done);
					activity.nearListFooter.findViewById(R.id.tv_tips).setClickable(
							false);
				}

			} else {
				ToastUtil.showLongToast("附近没有发现合生元母婴店");
				activity.nearLoadingView.setVisibility(View.GONE);
			}
		} else {
			// A null later page still refreshes the footer, with the adapter count unchanged.
			if (nearshopRes.getList() != null) {
				activity.nearShopAdapter.shops.addAll(nearshopRes.getList());
			}
			activity.nearShopAdapter.notifyDataSetChanged();
			// 设置底部样式
			activity.nearListFooter.findViewById(R.id.layout_loading).setVisibility(View.INVISIBLE);
			activity.nearListFooter.findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
			// Example: 25 total rows with 20 loaded shows the load-more tip; after 5 more the
			// count reaches 25 and the done tip replaces it.
			if (nearshopRes.getAllRowsNo() <= activity.nearShopAdapter.getCount()) {
				((TextView) activity.nearListFooter.findViewById(R.id.tv_tips))
						.setText(R.string.load_near_done);
				activity.nearListFooter.findViewById(R.id.tv_tips).setClickable(
						false);
			} else {
				((TextView) activity.nearListFooter.findViewById(R.id.tv_tips))
						.setText(R.string.load_near_more);
			}
		}

	}	
	}
}
