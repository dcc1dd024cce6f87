/*
 * Removes the shown activity through the detail screen's dataService. On a success code it
 * broadcasts the removed Y_Ftf, shows the server description and closes the screen. doRequest
 * casts the request to SubjectReqBean, so callers must pass one. Other codes show the description
 * as a toast, and a null or blank code shows the generic server-error text.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.SubjectReqBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 删除母婴活动
 */
class FtfRemoveTask extends BaseRequestTask {

	final FtfDetailActivity activity;

	public FtfRemoveTask(FtfDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected BaseRes doRequest(BaseReq req) {
		return activity.dataService.removeFtf((SubjectReqBean) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// Here the dialog is closed before the isFinishing check, so it is dismissed even when the
		// screen is already finishing; the join, cancel and load tasks close it only after that
		// check.
		closeProgressDialog();
		if (activity.isFinishing()) {
			return;
		}
		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			if (res.getCode().equals("100")) {
				activity.sendBroadcast(new Intent(
						"com.lanritia.android.member.activities.mamacircle.FTF_REMOVE_SUCCESS").putExtra(
						"y_ftf", activity.ftfHelper.getFtf()));
				LogUtil.debug(getClass(), "id===>"+activity.ftfHelper.getFtf().getId());
				ToastUtil.showLongToast(res.getDesc());
				// finish() runs after the broadcast and the toast, so both still use the
				// activity's cached Y_Ftf and context.
				activity.finish();			
			} else {
				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.warn(getClass(), res.getDesc());
			}
		} else {
			ToastUtil.showLongToast(activity.getResources().getString(
					R.string.server_error_return_null_or_blank));
		}
	}
	
}
