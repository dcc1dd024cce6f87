// Stand-in for the chat SDK (com.easemob, served by no registry): the listener of the SDK's events
// (see EMNotifierEvent), registered with EMChatManager (com.easemob.chat.e).
package com.easemob;

public interface f {

	void a(EMNotifierEvent event);
}
