/*
 * Uploads the image at imagePath as the share cover for PersonalTimeAxisActivity through ShareApi.
 * A "100" reply is handled silently. Any other code is logged, and only "SC2051" also shows the
 * server's message to the user.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.UploadShareCoverReq;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.io.File;

class UploadCoverTask extends BaseRequestTask {
	String imagePath;

	final PersonalTimeAxisActivity activity;

	public UploadCoverTask(PersonalTimeAxisActivity activity, Context context,
			String imagePath) {
		super(context);
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The request must be an UploadShareCoverReq; a File is built from imagePath each time the
		// request runs.
		return ShareApi
				.getInstance(activity.getApplicationContext())
				.uploadShareCover((UploadShareCoverReq) req, new File(imagePath));
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (!activity.isFinishing()){
			if (!res.getCode().equals("100")) {
				LogUtil.error(getClass(), res.getDesc());
				// Every other failure code reaches only the log.
				if (res.getCode().equals("SC2051")){
					ToastUtil.showLongToast(res.getDesc());
				}
			}
		}
	}
}
