/*
 * Single routing point that hands each received message to one MessageListener, and drops messages
 * while no listener is set.
 */
package com.lanritia.chat.impl;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.lanritia.chat.hx.listener.MessageListener;

/**
 * 环信消息的统一处理入口
 *
 */
public class MessageDispatcher {
	private Context context;
	private MessageDispatcher(Context context){
		this.context = context;
	}
	private static MessageDispatcher instance;
	/**
	 * The context from the first call is kept, and contexts passed later are ignored.
	 */
	public static synchronized MessageDispatcher getInstance(Context context){
		if(instance == null){
			instance = new MessageDispatcher(context);
		}
		return instance;
	}
	
	private MessageListener listener;
	
	/**
	 * Replaces any earlier listener, since only one is held.
	 */
	public void setListener(MessageListener listener){
		this.listener = listener;
	}
	
	public void dispatchMessage(EMMessage message){
		if(listener != null){
			listener.onMessageReceived(message);
		}
	}
}
