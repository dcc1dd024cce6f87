// Stand-in for the QQ open SDK (not served by any registry): the outcome of a QQ sign-in.
package com.tencent.tauth;

public interface IUiListener {

	/** Signed in; the response is a JSONObject with "openid", "access_token" and "expires_in". */
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
