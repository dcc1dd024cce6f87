/*
 * Single-method callback that receives one chat SDK message at a time.
 */
package com.lanritia.chat.hx.listener;

import com.easemob.chat.EMMessage;

/**
 * 接收 MessageDispatcher 分发的环信消息
 */
public interface MessageListener {
	void onMessageReceived(EMMessage message);
}
