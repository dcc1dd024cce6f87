/*
 * Callbacks for a chat state's start, failure, stop, notification and reset.
 */
package com.easemob.chat;

public interface ChatStateListener{

	void onStart();
	
	void onFailure(String errorMsg);
	
	void onStop();
	
	void onNotify(String message);
	
   void onReset();
	
}
