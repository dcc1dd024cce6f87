/*
 * Exception for failed Weixin calls that carries an integer status code. Constructors that take a
 * code store it, and the others leave it at -1. Unlike the Sina exception, it builds no
 * description text. Callers who need a message can match the code against ErrorCode themselves.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

/**
 * 微信接口调用异常
 */
public class WeiXinPlatformException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;

	/**
	 * -1 remains when no constructor or setter supplies a code. It matches ErrorCode.SYSTEM_BUSY's
	 * value, so -1 alone cannot show whether a code was ever given.
	 */
	private int statusCode = -1;

	public WeiXinPlatformException() {
		super();
	}

	public WeiXinPlatformException(int stausCode) {
		super();
		this.statusCode = stausCode;
	}

	public WeiXinPlatformException(Exception cause) {
		super(cause);
	}

	public WeiXinPlatformException(String msg) {
		super(msg);
	}

	public WeiXinPlatformException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public WeiXinPlatformException(String msg, Exception cause) {
		super(msg, cause);
	}

	public WeiXinPlatformException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public WeiXinPlatformException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public WeiXinPlatformException(Throwable cause) {
		super(cause);
	}

	/**
	 * 获取错误码
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * 设置错误码
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
