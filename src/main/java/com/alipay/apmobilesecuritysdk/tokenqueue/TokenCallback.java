/*
 * A single-method callback interface that is handed a TokenInfo once a device security token is
 * obtained.
 */
package com.alipay.apmobilesecuritysdk.tokenqueue;

/**
 * 取得设备安全令牌后的回调
 */
public interface TokenCallback {
	void onResult(TokenInfo info);
}
