// Stand-in for the chat SDK (com.easemob, served by no registry): the callback of an asynchronous
// call of the SDK (login, logout, sending a message).
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
