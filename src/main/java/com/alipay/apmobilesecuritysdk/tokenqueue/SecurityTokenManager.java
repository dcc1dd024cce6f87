/*
 * Process-wide singleton holding the queue's shared state: context, current token, the initDone
 * and running flags, pending tasks and the worker thread. enqueue appends a task and starts a
 * QueueWorker thread if none exists; collectInfo builds a TokenInfo at once from the current
 * state.
 */
package com.alipay.apmobilesecuritysdk.tokenqueue;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.collector.DeviceInfoCollector;
import com.alipay.apmobilesecuritysdk.util.StringUtil;
import com.taobao.dp.DeviceSecuritySDK;

import java.util.LinkedList;

public class SecurityTokenManager {

	private static Object lock = new Object();
	private static SecurityTokenManager instance;
	Context context;
	String securityToken;
	Thread worker;
	boolean initDone=false;
	boolean running=false;
	
	LinkedList<InitTask> tasks=new LinkedList<InitTask>();

	private SecurityTokenManager(Context context){
		this.context = context;
	}

	/**
	 * The first call's context is kept; later calls return the same instance and ignore theirs.
	 */
	public static SecurityTokenManager getInstance(Context context) {
		synchronized (lock) {
			if (instance == null) {
				instance = new SecurityTokenManager(context);
			}
		}
		return instance;
	}

	public TokenInfo collectInfo(){
		//如果没有token就拉取一次,后续暂且只会更新本地内存中的token
		if(StringUtil.isEmpty(securityToken)){
			securityToken=DeviceSecuritySDK.getInstance(context).getSecurityToken();
		}
		TokenInfo securityTokenInfo=new TokenInfo(this);
		try{
			securityTokenInfo.deviceId=DeviceInfoCollector.getDeviceId(context);
			securityTokenInfo.umid=DeviceInfoCollector.getUmid(context);
			securityTokenInfo.token=securityToken;
		}catch(Throwable t){
		}
		return securityTokenInfo;
	}
	
	
	/**
	 * Holds the manager lock QueueWorker takes to poll and clear worker, so a new task is taken by
	 * the running worker or starts a new one.
	 */
	public synchronized void enqueue(int environment,String utdid,String tid,TokenCallback callback){
		tasks.addLast(new InitTask(this, environment, utdid, tid, callback));
		if(worker==null){
			worker=new Thread(new QueueWorker(this));
			worker.setUncaughtExceptionHandler(new ScanProductTask(this));
			worker.start();	
		}
	}
}
