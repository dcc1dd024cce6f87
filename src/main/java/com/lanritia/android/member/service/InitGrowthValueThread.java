/*
 * Runs once on a worker thread of the growth-value service and asks the server to get or
 * initialise the current user's growth value. On code "100" with a non-empty growth value, it
 * appends "#" and the member id to the saved "init_growth_value_user_list" string. The service is
 * stopped afterwards whatever the result.
 */
package com.lanritia.android.member.service;

import android.text.TextUtils;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthConfigRes;
import com.lanritia.android.member.domain.growingvalue.initGrowthConfigReq;
import com.lanritia.android.member.api.GrowthApi;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

public class InitGrowthValueThread extends Thread {

	final ServiceInitGrowthValue valueService;

	/**
	 * The name is passed to Thread so this worker can be told apart; the other constructor keeps
	 * the default thread name.
	 */
	public InitGrowthValueThread(ServiceInitGrowthValue value, String threadName) {
		super(threadName);
		this.valueService = value;
	}
	
	public InitGrowthValueThread(ServiceInitGrowthValue value) {
		super();
		this.valueService = value;
	}
	
	@Override
	public void run() {
		super.run();
		LogUtil.info("ServiceInitGrowthValue", "InitGrowthValueThread start");
		BaseRes res = getGrowthConfig();

		String resposeCode = res.getCode();
		LogUtil.debug("ServiceInitGrowthValue", "resposeCode is " + resposeCode + " and responseDesc is " + res.getDesc());
		// Both conditions must hold before the user is recorded; any other code or an empty growth
		// value leaves the list unchanged.
		if(resposeCode.equalsIgnoreCase("100")){
			if(res instanceof GrowthConfigRes && !TextUtils.isEmpty(((GrowthConfigRes)res).getGrowthValue())){
				long mid = UserInfo.getInstance(valueService.getApplicationContext()).getMid();
				// The list is built by appending: a stored "#7" with mid 12 becomes "#7#12".
				// Nothing here checks for an id already in the list, so repeated runs append it
				// again.
				String userList = SharedPrefsUtils.getCommonStringWithFallback(valueService.getApplicationContext(), "init_growth_value_user_list");
				SharedPrefsUtils.putCommonStringValue(valueService.getApplicationContext(), "init_growth_value_user_list", userList+"#"+mid);
			}
		}
		
		valueService.stopSelf();
	}
	
	/**
	 * 向服务器请求成长值配置
	 */
	private BaseRes getGrowthConfig(){
		// The request is sent with no fields set here; the KOL worker uses the same request type.
		initGrowthConfigReq req = new initGrowthConfigReq();
		return GrowthApi.getInstance(valueService).getOrInitGrowthValue(req);
	}

}
