/*
 * Requests a new exchange code for MermbershipCardXiaoPiaoActivity. On success it fills the
 * visible and invisible code and seconds texts, then starts the one-second countdown that runs
 * ExchangeCountdownTask. Any non-"100" response shows a toast and slides the card down.
 */
package com.lanritia.android.member.activities.card;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.GetExchangeCodeReq;
import com.lanritia.android.member.domain.point.GetExchangeCodeRes;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;

class GetExchangeCodeTask extends BaseRequestTask {

	final MermbershipCardXiaoPiaoActivity activity;

	public GetExchangeCodeTask(MermbershipCardXiaoPiaoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		return PointApi.getInstance(activity).getExchangeCode((GetExchangeCodeReq) param);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if(!activity.isFinishing()){
			if (!response.getCode().equals("100")) {
				ToastUtil.showLongToast(response);
				activity.slideCardDown();
			} else{
				GetExchangeCodeRes res = (GetExchangeCodeRes) response;
				// extraString is the code that ExchangeCountdownTask sends in each later status
				// poll.
				activity.extraString = res.getExchangeCode();
				activity.verificationCodeText.setText(res.getExchangeCode());
				
				activity.invisibleVerificationCodeText.setText(res.getExchangeCode());
				
				activity.secondText.setText(res.getActiveTime());
				
				activity.invisibleSecondText.setText(res.getActiveTime());
				activity.messagePromptText.setVisibility(View.VISIBLE);
				
				activity.invisibleStartShowText.setVisibility(View.INVISIBLE);
				activity.invisibleShowSecondsLayout.setVisibility(View.VISIBLE);
				// A non-numeric or null active time, such as "abc", falls back to 120 seconds,
				// while the texts still show the raw value.
				try{
					activity.extraInt = Integer.valueOf(res.getActiveTime());
				}catch(NumberFormatException e){
					activity.extraInt = 120;
				}
				// The Timer is a daemon whose first tick comes after one second. The activity
				// holds it so the status task and the countdown can both cancel it.
				activity.countdownTimer = new Timer(true);
				activity.countdownTimer.schedule(new ExchangeCountdownTask(activity), 1000, 1000);
			}
		}
	}

}
