/*
 * Runs one queued token refresh on the worker thread. It starts the device security SDK
 * asynchronously and polls initDone until InitListener sets it or the wait runs out. It then sets
 * the gateway URL for the environment and passes tid, utdid and token to SecurityTokenHelper. The
 * callback, if any, gets a TokenInfo built from the manager's state.
 */
package com.alipay.apmobilesecuritysdk.tokenqueue;

import com.alipay.apmobilesecuritysdk.collector.DeviceInfoCollector;
import com.alipay.apmobilesecuritysdk.config.ApiConfig;
import com.alipay.apmobilesecuritysdk.util.StringUtil;
import com.taobao.dp.DeviceSecuritySDK;

import java.util.HashMap;
import java.util.Map;

class InitTask{

	final SecurityTokenManager manager;
	private int	env;
	private String	utdid;
	private String	tid;
	private TokenCallback	callback;
	
	public InitTask(final SecurityTokenManager manager,int environment,	String utdid,String	tid,TokenCallback	callback){
		this.manager=manager;
		this.env=environment;
		this.utdid=utdid;
		this.tid=tid;
		this.callback=callback;
	}
	
	public void execute(){
		// The running flag skips the task while another execute is under way; finally clears it
		// even when a step throws.
		if(!manager.running){
			manager.running=true;
			try{
				manager.initDone=false;
				DeviceSecuritySDK.getInstance(manager.context).initAsync("", env, null, new InitListener(this));
				// wait up to 3 seconds for the init callback
				for(int timeout=3000;!manager.initDone && timeout>0;timeout-=10){
					Thread.sleep(10);
				}
				// Reads the token again after the wait, so a timeout still picks up any token the
				// SDK holds; an empty result keeps the earlier value.
				String temp = DeviceSecuritySDK.getInstance(manager.context).getSecurityToken();
				if(!StringUtil.isEmpty(temp)){
					manager.securityToken=temp;
				}
				
				// Environment 1 selects the test gateway; 2 and any other value select the
				// production one.
				switch (this	.env) {
				case 1:
					ApiConfig.url = "http://gateway-test.example/mgw.htm";
					break;
				case 2:
					ApiConfig.url = "https://gateway.example/mgw.htm";
					break;

				default:
					ApiConfig.url = "https://gateway.example/mgw.htm";
					break;
				}
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("enable", "1");
				params.put("tid", tid);
				params.put("utdid", utdid);
				params.put("umid", manager.securityToken);
				SecurityTokenHelper.getSecurityToken(manager.context,params);
				if(callback!=null){
					TokenInfo info=new TokenInfo(manager);
					info.deviceId=DeviceInfoCollector.getDeviceId(manager.context);
					info.umid=DeviceInfoCollector.getUmid(manager.context);
					info.token=manager.securityToken;
					callback.onResult(info);
				}
			}catch(Throwable t){}
			finally{
				manager.running=false;
			}
		}
	}
}
