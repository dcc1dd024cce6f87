/*
 * Tracks paging state for the growing-task list and launches GrowingTaskRequest tasks for the
 * activity. Only the most recent task is kept, so it can be cancelled. Callers set the refresh and
 * loadMore flags, and the response and cache handlers read and clear them.
 */
package com.lanritia.android.member.activities.growingvalue;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.growingvalue.GrowingTaskReq;
import com.lanritia.android.member.domain.growingvalue.GrowthEventReq;

import lombok.Getter;
import lombok.Setter;

class GrowingTaskPager {

	@Getter
	private int page;

	/**
	 * Replaced by each request call, so cancelTask stops only the latest task.
	 */
	private GrowingTaskRequest task;

	@Getter
	@Setter
	private boolean refresh;

	@Getter
	@Setter
	private boolean loadMore;

	final GrowingTaskActivity activity;

	public GrowingTaskPager(GrowingTaskActivity activity) {
		this.activity = activity;
		page = 1;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Pre-increments, so from page 1 the next request asks for page 2.
	 */
	protected int nextPage() {
		return ++page;
	}

	public void cancelTask() {
		if (task != null) {
			task.cancel(true);
		}
	}

	public void requestGrowingTask() {

		GrowingTaskReq growingTaskReq = new GrowingTaskReq();
		// Always requests page 1 and leaves the page counter unchanged.
		growingTaskReq.setPageNo("1");
		growingTaskReq.setPageSize("10");
		task = new GrowingTaskRequest(activity, activity.getApplicationContext());
		task.execute(new BaseReq[]{growingTaskReq});
	}

	public void requestGrowthEvent() {
		GrowthEventReq growthEventReq = new GrowthEventReq();
		growthEventReq.setUid(UserInfo.getInstance(activity.getApplicationContext()).getY_User().getUserId());
		growthEventReq.setPageNo(nextPage()+"");
		growthEventReq.setPageSize("10");

		task = new GrowingTaskRequest(activity, activity.getApplicationContext());
		task.execute(new BaseReq[]{growthEventReq});
	}
}
