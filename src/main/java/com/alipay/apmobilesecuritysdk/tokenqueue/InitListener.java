/*
 * Callback that InitTask hands to initAsync: it sets the manager's initDone flag, ending
 * InitTask's wait, and stores a non-empty result token on the manager.
 */
package com.alipay.apmobilesecuritysdk.tokenqueue;

import com.alipay.apmobilesecuritysdk.util.StringUtil;
import com.taobao.dp.client.IInitResultListener;

class InitListener implements IInitResultListener{
	
	final InitTask task;
	
	InitListener(final InitTask task){
		this.task=task;
	}
	
	@Override
	public void a(String resultToken, int resultCode) {
        task.manager.initDone = true;
        if (!StringUtil.isEmpty(resultToken)) {
        	task.manager.securityToken=resultToken;
        }
	}
}
