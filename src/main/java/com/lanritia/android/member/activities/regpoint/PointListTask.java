/*
 * Requests the member's point history through PointApi and, on the success code "100", turns each
 * returned item into a history record tagged with the current member id, then stores the batch in
 * the local history table. doRequest performs the call and handleResponse stores the result.
 * onPostExecute runs the superclass handling and then the activity's fillList, with no finishing
 * check and whatever the response code. All response work in handleResponse is skipped once the
 * activity is finishing.
 */
package com.lanritia.android.member.activities.regpoint;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.bean.PointItem;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.RegPointHistoryRecord;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.PointListReq;
import com.lanritia.android.member.domain.point.PointListRes;
import com.lanritia.android.member.json.cache.RegPointHistoryTable;

import java.util.ArrayList;
import java.util.List;

class PointListTask extends BaseRequestTask {

	final RegPointHistoryActivity activity;

	public PointListTask(RegPointHistoryActivity activity,Context context) {
		super(context);
		this.activity =activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The request must be a PointListReq, otherwise the cast throws ClassCastException.
		return PointApi.getInstance(activity.getApplicationContext())
				.getPointList((PointListReq) req);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		if (!activity.isFinishing()) {
			
			
			// The member id is read once, so every record in this batch carries the same mid.
			long mid = UserInfo.getInstance(activity.getApplicationContext()).getMid();
			if ("100".equals(result.getCode())) {
				List<PointItem> items = ((PointListRes) result).getList();
				List<RegPointHistoryRecord> records = new ArrayList<RegPointHistoryRecord>();
				// A null list from getList throws NullPointerException here; an empty one passes
				// an empty list to insertBatch.
				for (PointItem pointItem : items) {
					RegPointHistoryRecord history = new RegPointHistoryRecord();
					history.setMid(mid);
					history.setCrmId("111111");
					history.setDesc(pointItem.getPname());
					history.setPointDate(pointItem.getDate());
					history.setPoint(Integer.valueOf(pointItem.getPoint())
							.intValue());
					history.setDetailId(pointItem.getDetailId());
					history.setRecId(pointItem.getId());
					history.setRecType(Integer.valueOf(pointItem.getType()).intValue());
					records.add(history);
				}
                RegPointHistoryTable.getInstance(activity.getApplicationContext()).insertBatch(records);
			}
			// Only when loadMode is 3 is the refresh layout told the refresh finished, and this
			// happens for failed codes too.
			if(activity.loadMode ==3){
				activity.refreshLayout.notifyDidRefresh();
			}
		}

	}

	@Override
	public void onPostExecute(BaseRes result) {
		super.onPostExecute(result);
		// This runs after the superclass post-execute handling, so the list is rebuilt even when
		// nothing new was stored.
		activity.fillList();

		
	}

}
