/*
 * Runs once on a worker thread of the KOL service, fetches the user's KOL information through
 * GrowthApi and updates the cached user object. On code "100", an empty KOL level marks the user
 * as non-KOL. Otherwise the user is marked KOL and, when the server allows it, may distribute
 * coupons. The service is stopped afterwards.
 */
package com.lanritia.android.member.service;

import android.text.TextUtils;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.initGrowthConfigReq;
import com.lanritia.android.member.domain.user.KOLValueRes;
import com.lanritia.android.member.api.GrowthApi;
import com.lanritia.android.member.util.LogUtil;

public class InitKolValueThread extends Thread {

	final ServiceInitKOL kolService;
	
	public InitKolValueThread(ServiceInitKOL kol, String threadName) {
		super(threadName);
		this.kolService = kol;
	}
	
	public InitKolValueThread(ServiceInitKOL kol) {
		super();
		this.kolService = kol;
	}
	
	@Override
	public void run() {
		super.run();
		LogUtil.info("ServiceInitKOL", "InitKolValueThread start");
		BaseRes res = getKolValue();

		String resposeCode = res.getCode();
		LogUtil.debug("ServiceInitKOL", "resposeCode is " + resposeCode + " and responseDesc is " + res.getDesc());
		if(resposeCode.equalsIgnoreCase("100")){
			// A code-100 response of another type leaves the user untouched.
			if(res instanceof KOLValueRes){
				//成功的情况下，如果没有KOL等级，设为非KOL用户
				if(TextUtils.isEmpty(((KOLValueRes)res).getKolLevel())){
					UserInfo.getInstance(kolService.getApplicationContext()).getUser().setKOL(false);
				}else{
					//非空情况，设置为KOL用户
					UserInfo.getInstance(kolService.getApplicationContext()).getUser().setKOL(true);
					// This flag is only ever set to true here; when the server disallows
					// distribution, any earlier true value stays as it was.
					if(((KOLValueRes)res).isAbleToDistributeCoupon()){
						//设置为可分发优惠券用户
						UserInfo.getInstance(kolService.getApplicationContext()).getUser().setAbleDistributeCoupon(true);
					}
				}
			}
		}
		
		// Stops the service whatever the response, so each start performs one fetch.
		kolService.stopSelf();
	}
	
	/**
	 * 去服务器获取kol的信息
	 */
	private BaseRes getKolValue(){
		initGrowthConfigReq req = new initGrowthConfigReq();
		return GrowthApi.getInstance(kolService).getKolValue(req);
	}

}
