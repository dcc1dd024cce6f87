/*
 * Deletes the discussion subject tied to the shown activity through ShareApi. On a success code it
 * broadcasts that subject and closes the detail screen. handleResponse uses the same code checks
 * as the other detail-screen tasks: any other code shows the server description, and a null or
 * blank code shows the generic server-error text.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.DeleteSubjectReq;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 删除话题
 */
class DeleteSubjectTask extends BaseRequestTask {

	final FtfDetailActivity activity;

	public DeleteSubjectTask(FtfDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		ShareApi shareApi = ShareApi.getInstance(activity);
		// The cast requires the caller to pass a DeleteSubjectReq; any other BaseReq subtype
		// throws ClassCastException here.
		return shareApi.deleteSubject((DeleteSubjectReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {

		if (activity.isFinishing()) {
			return;
		}
		
		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			if (res.getCode().equals("100")) {
				// Receivers get the subject taken from the cached Y_Ftf; finish() then closes the
				// detail screen for the deleted topic.
				activity.sendBroadcast(new Intent("BroadcastType.delete_subject").
						putExtra("subject", activity.ftfHelper.getFtf().getSubject()));
				activity.finish();
			} else {
				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.warn(getClass(), res.getDesc());
			}
		} else {
			ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
		}
	}
}
