package com.lanritia.chat.impl;

import android.text.TextUtils;

import com.easemob.EMNotifierEvent;
import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.e;
import com.easemob.d_2;
import com.easemob.f;
import com.lanritia.chat.base.ChatSdkHelper;

public class ChatSdkHelperImpl extends ChatSdkHelper implements
		f {

	/**
	 * Private so that getInstance is the only way to obtain the helper.
	 */
	private ChatSdkHelperImpl(){}
	private static ChatSdkHelper instance;
	
	/**
	 * 线程安全的单例获取
	 */
	public static synchronized ChatSdkHelper getInstance(){
		if(instance == null){
			instance = new ChatSdkHelperImpl();
		}
		return instance;
	}
	
	@Override
	public void a(EMNotifierEvent event) {
		// Only new-message events are forwarded, and their payload is cast to EMMessage.
		if(EMNotifierEvent.Event.EventNewMessage == event.a()){
			MessageDispatcher.getInstance(appContext).dispatchMessage((EMMessage)event.b());
		}

	}

	public void registerMessageListener(){
		e.c().a(this);
	}
	
	@Override
	public void login(final EMCallBack callback) {
		// With an empty user name or password nothing is sent and the callback is never called.
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
			e.c().a(userName, password, new EMCallBack() {
				@Override
				public void onSuccess() {
					e.c().u();
					if(callback != null){
						callback.onSuccess();
					}
				}

				@Override
				public void onProgress(int progress, String status) {
					if(callback != null){
						callback.onProgress(progress, status);
					}
				}

				@Override
				public void onError(int code, String message) {
					// Runs before the caller's onError, and no codes are handled yet.
					ChatSdkHelperImpl.this.handleError(code);
					if(callback != null){
						callback.onError(code, message);
					}
				}

			});
		}
	}

	@Override
	public void registerListener(d_2 listener) {
		if(listener == null){
			return;
		}
		e.c().a(listener);
	}

	@Override
	public void logout(EMCallBack callback) {
		if(callback == null){
			e.c().a();
			return;
		}
		e.c().a(callback);
	}

}
