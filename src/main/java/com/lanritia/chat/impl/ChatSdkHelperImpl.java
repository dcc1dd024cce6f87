/*
 * Singleton that logs in, logs out and registers connection listeners through the SDK chat
 * manager, and forwards new-message events to MessageDispatcher. Events only arrive after
 * registerMessageListener is called, and dispatch uses appContext, which initialize sets.
 */
package com.lanritia.chat.impl;

import android.text.TextUtils;

import com.easemob.EMNotifierEvent;
import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMChatManager;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.lanritia.chat.base.ChatSdkHelper;

public class ChatSdkHelperImpl extends ChatSdkHelper implements
		EMEventListener {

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
	public void onEvent(EMNotifierEvent event) {
		// Only new-message events are handled, with their data cast to a message and passed on;
		// all other events are ignored.
		if(EMNotifierEvent.Event.EventNewMessage == event.getEvent()){
			MessageDispatcher.getInstance(appContext).dispatchMessage((EMMessage)event.getData());
		}

	}

	public void registerMessageListener(){
		EMChatManager.getInstance().addEventListener(this);
	}
	
	@Override
	public void login(final EMCallBack callback) {
		// With an empty user name or password, no login is attempted and callback is never
		// invoked.
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
			EMChatManager.getInstance().login(userName, password, new EMCallBack() {
				@Override
				public void onSuccess() {
					// Conversations are loaded before the caller is told of success.
					EMChatManager.getInstance().loadAllConversations();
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
					// Errors go through handleError before reaching the caller.
					ChatSdkHelperImpl.this.handleError(code);
					if(callback != null){
						callback.onError(code, message);
					}
				}

			});
		}
	}

	@Override
	public void registerListener(EMConnectionListener listener) {
		if(listener == null){
			return;
		}
		EMChatManager.getInstance().addConnectionListener(listener);
	}

	@Override
	public void logout(EMCallBack callback) {
		// A null callback selects the SDK logout that takes no callback.
		if(callback == null){
			EMChatManager.getInstance().logout();
			return;
		}
		EMChatManager.getInstance().logout(callback);
	}

}
