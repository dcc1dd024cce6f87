/*
 * Checked exception that holds a message and an int status code, both fixed at construction.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.qq;

/**
 * QQ平台返回的错误，statusCode为平台的错误代码
 */
public class QQPlatformException extends Exception {

	private final int statusCode;

	public QQPlatformException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
