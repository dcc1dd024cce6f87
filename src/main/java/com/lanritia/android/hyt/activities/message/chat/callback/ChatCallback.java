/*
 * Callbacks for chat outcomes: an agent chosen by name, no agent available, and the chat closed.
 */
package com.lanritia.android.hyt.activities.message.chat.callback;

public interface ChatCallback {
	void onCsSelected(String name);
	
	void onNoCsAvailable();
	
	void onChatClosed();
}
