/*
 * Loads the full activity record for FtfDetailActivity and installs it. A success response is cast
 * to FtfShareRes and turned into a Y_Ftf by the activity's ftfBridge. That Y_Ftf is stored in
 * ftfHelper and then used to bind the header view. Because it is stored first, later tasks such as
 * join, cancel and remove read back the same Y_Ftf the header shows. Failure codes and null or
 * blank codes are reported by toast.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfDetailRequest;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfShareRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 加载母婴活动
 *
 */
class FtfDetailLoadTask extends BaseRequestTask {

	final FtfDetailActivity activity;

	public FtfDetailLoadTask(FtfDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return FtfDetailRequest.getInstance().getFtfMainAuth(req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			if (res.getCode().equals("100")) {
				// The cast relies on getFtfMainAuth returning an FtfShareRes whenever the code is
				// "100"; any other subtype would throw ClassCastException.
				FtfShareRes res2 = (FtfShareRes) res;
				Y_Ftf ftf = activity.ftfBridge.restoy_Ftf(res2);				
				activity.ftfHelper.setFtf(ftf);
				activity.bindHeadView(ftf);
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
