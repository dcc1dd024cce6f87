/*
 * Checked exception for failed HTTP calls that carries a status code. Constructors without a code
 * leave it at -1, so a caller can tell a server status from a failure that has no status by
 * checking for -1.
 */
package com.lanritia.android.member.http;

/**
 * Http通信异常；statusCode为服务端返回的HTTP状态码，未知时为-1
 */
public class HttpException extends Exception {

	private int statusCode = -1;

	public HttpException(Exception cause) {
		super(cause);
	}

	public HttpException(String detailMessage, Exception cause, int statusCode) {
		super(detailMessage, cause);
		this.statusCode = statusCode;
	}

	public HttpException(String detailMessage, Exception cause) {
		super(detailMessage, cause);
	}

	public HttpException(String detailMessage, int statusCode) {
		super(detailMessage);
		this.statusCode = statusCode;
	}

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public int getStatusCode() {
		return statusCode;
	}
}
