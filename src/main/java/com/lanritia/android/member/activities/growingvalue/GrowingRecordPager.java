/*
 * Builds and sends paged growth-event requests for the record screen, and keeps the current page
 * number and the refresh/load-more flags. fetchFirstPage always asks for page 1 and leaves the
 * stored page alone. fetchNextPage advances the stored page first and then asks for it. Both use a
 * page size of 10 and return the API response, or null if the call throws. The two flags are only
 * stored here; callers set and clear them.
 */
package com.lanritia.android.member.activities.growingvalue;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthEventReq;
import com.lanritia.android.member.domain.growingvalue.GrowthEventRes;
import com.lanritia.android.member.api.GrowthApi;

class GrowingRecordPager {
	final GrowingRecordActivity activity;

	/**
	 * 当前页码
	 */
	private int pageNo;

	/**
	 * 下拉刷新
	 */
	private boolean refreshing;

	/**
	 * 加载更多
	 */
	private boolean loadingMore;
	private RecordRequestTask loadTask;

	public GrowingRecordPager(GrowingRecordActivity growingRecordActivity) {
		activity = growingRecordActivity;
		// Starts at 1, matching the page that fetchFirstPage requests.
		pageNo = 1;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	protected int nextPageNo() {
		// Pre-increments, so the first call after construction yields 2.
		return ++pageNo;
	}

	public void cancelLoad() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	public BaseRes fetchFirstPage() {

		GrowthEventRes res = null;
		GrowthEventReq req = new GrowthEventReq();
		req.setUid(UserInfo.getInstance(activity.getApplicationContext())
				.getY_User().getUserId());
		req.setPageNo("1");
		req.setPageSize("10");

		try {
			res = (GrowthEventRes) GrowthApi.getInstance(activity.getApplicationContext())
					.postGrowthEvent(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public BaseRes fetchNextPage() {

		GrowthEventRes res = null;

		GrowthEventReq req = new GrowthEventReq();
		req.setUid(UserInfo.getInstance(activity.getApplicationContext())
				.getY_User().getUserId());
		// The page number is advanced before the request is sent and stays advanced if the call
		// throws.
		req.setPageNo(nextPageNo() + "");
		req.setPageSize("10");

		try {
			res = (GrowthEventRes) GrowthApi.getInstance(activity.getApplicationContext())
					.postGrowthEvent(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

}
