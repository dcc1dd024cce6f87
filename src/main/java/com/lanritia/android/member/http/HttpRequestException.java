package com.lanritia.android.member.http;

/**
 * Http请求异常类，主要在Http请求时向服务端去请求数据时，发生的异常抛出本异常类
 * 
 * 
 */
public class HttpRequestException extends HttpException {

	/**
	 * The Constructor
	 * 
	 * @param tr
	 *            Throwable
	 */
	public HttpRequestException(Exception tr) {
		// Wraps only the cause; no detail message or reason is set here.
		super(tr);
	}

	/**
	 * 
	 * The Constructor
	 * 
	 * @param detailMessage
	 *            the detail message for this exception
	 * @param throwable
	 *            the throwable associated with this exception
	 * @param reason
	 *            the reason for this exception
	 */
	public HttpRequestException(String detailMessage, Exception throwable,
			int reason) {
		// reason is handed unchanged to HttpException.
		super(detailMessage, throwable, reason);
	}

	/**
	 * 
	 * The Constructor
	 * 
	 * @param detailMessage
	 * @param throwable
	 */
	public HttpRequestException(String detailMessage, Exception throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * The Constructor
	 * 
	 * @param detailMessage
	 *            the detail message for this exception
	 * @param reason
	 *            the reason for this exception
	 */
	public HttpRequestException(String detailMessage, int reason) {
		super(detailMessage, reason);
	}

	/**
	 * The Constructor
	 * 
	 * @param detailMessage
	 *            the detail message for this exception
	 */
	public HttpRequestException(String detailMessage) {
		super(detailMessage);
	}
}
