// Stand-in for the chat SDK (com.easemob, served by no registry): EMEventListener, the listener of the
// SDK's events (see EMNotifierEvent), registered with EMChatManager.
package com.easemob;

public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
