/*
 * Fetches cover data for the user's own or another user's post list and, on success, starts
 * CoverImageTask to load and show the image. doRequest picks the endpoint from ownCover and
 * visitor mode. handleResponse filters out failures before handing the response on.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetMyShareCoverReq;
import com.lanritia.android.member.domain.share.GetOtherShareCoverReq;
import com.lanritia.android.member.domain.share.GetShareCoverRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 请求获取封面图片
 */
class ShareCoverRequestTask extends BaseRequestTask {
	final PersonalTimeAxisActivity activity;
	/**
	 * When true, param must be a GetMyShareCoverReq; otherwise it must be a GetOtherShareCoverReq,
	 * or the cast throws.
	 */
	boolean ownCover = false;

	public ShareCoverRequestTask(final PersonalTimeAxisActivity activity, Context context, boolean own) {
		super(context);
		this.activity = activity;
		this.ownCover = own;
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		if (ownCover) {
			return ShareApi.getInstance(activity.getApplicationContext()).getMyShareCover((GetMyShareCoverReq) param);
		} else {
			if (BasicApplication.getInstance().isVisitor()) {
				return ShareApi.getInstance(activity.getApplicationContext()).getOtherShareCoverUnauth(
						(GetOtherShareCoverReq) param);
			} else {
				return ShareApi.getInstance(activity.getApplicationContext()).getOtherShareCover(
						(GetOtherShareCoverReq) param);
			}
		}
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (activity.isFinishing()) {
			return;
		}
		// "SC2008" ends silently, while any other non-success code is logged before returning.
		if (!response.getCode().equals("100")) {
			if (!response.getCode().equals("SC2008")) {
				LogUtil.debug(this.getClass(), response.getDesc());
				return;
			} else {
				return;
			}
		} else {
			GetShareCoverRes _res = (GetShareCoverRes) response;
			// A success without an updated time is only logged, and no image task is started.
			if (_res.getUpdatedTime() == null) {
				LogUtil.debug(this.getClass(), response.getDesc());
				return;
			} else {
				// A new task is made for each response because an AsyncTask instance can run only
				// once.
				CoverImageTask task = new CoverImageTask(activity);
				task.execute(_res);
			}
		}
	}
}
