/*
 * Polls the exchange-code status for MermbershipCardXiaoPiaoActivity; ExchangeCountdownTask starts
 * one every five seconds. A "100" response whose status is "1" or "2" stops the activity's
 * countdown timer and slides the card down.
 */
package com.lanritia.android.member.activities.card;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.ExchangeCodeStatusReq;
import com.lanritia.android.member.domain.point.ExchangeCodeStatusRes;
import com.lanritia.android.member.api.PointApi;

class ExchangeCodeStatusTask extends BaseRequestTask {

	final MermbershipCardXiaoPiaoActivity activity;

	public ExchangeCodeStatusTask(final MermbershipCardXiaoPiaoActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	protected BaseRes doRequest(BaseReq param) {
		return PointApi.getInstance(activity).getExchangeCodeStatus((ExchangeCodeStatusReq)param);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// Nothing changes on a finishing activity. Any other code or status leaves the countdown
		// running, so the next poll asks again.
		if(!activity.isFinishing()){
			if (response.getCode().equals("100")) {
				ExchangeCodeStatusRes res = (ExchangeCodeStatusRes) response;
				if(res.getCodeStatus().equals("1")){
					activity.countdownTimer.cancel();
					activity.slideCardDown();
				}else if(res.getCodeStatus().equals("2")){
					activity.countdownTimer.cancel();
					activity.slideCardDown();
				}
			}
		}
	}
}
