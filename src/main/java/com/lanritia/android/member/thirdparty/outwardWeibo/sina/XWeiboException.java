/*
 * Exception for failed Sina calls that carries a numeric status code and a user-facing
 * description. Constructors that take a status code store it and then run formDesc, which fills
 * statusDesc from localized app strings. Constructors without a code leave statusCode at -1 and
 * set statusDesc to an empty string. So getStatusDesc returns null on no path that the
 * constructors leave behind. Callers read both values through the getters.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.sina;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 微博接口调用异常
 */
public class XWeiboException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;

	/**
	 * -1 marks "no code given". formDesc never sees it, because only the code-taking constructors
	 * call formDesc.
	 */
	private int statusCode = -1;

	/**
	 * The null initializer is always replaced: every constructor either sets "" or calls formDesc,
	 * and every branch of formDesc assigns a value.
	 */
	private String statusDesc = null;

	public XWeiboException() {
		super();
		statusDesc = "";
	}

	public XWeiboException(int stausCode) {
		super();
		// The code must be stored before formDesc runs, because formDesc reads the field rather
		// than taking a parameter.
		this.statusCode = stausCode;
		formDesc();
	}

	public XWeiboException(Exception cause) {
		super(cause);
		statusDesc = "";
	}

	public XWeiboException(String msg) {
		super(msg);
		statusDesc = "";
	}

	public XWeiboException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
		formDesc();
	}

	public XWeiboException(String msg, Exception cause) {
		super(msg, cause);
		statusDesc = "";
	}

	public XWeiboException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
		formDesc();
	}

	public XWeiboException(String msg, Throwable cause) {
		super(msg, cause);
		statusDesc = "";
	}

	public XWeiboException(Throwable cause) {
		super(cause);
		statusDesc = "";
	}

	/**
	 * 获取错误码
	 */
	public int getStatusCode() {
		return statusCode;
	}
	
	/**
	 * 获取状态描述
	 */
	public String getStatusDesc() {
		return statusDesc;
	}

	/**
	 * 设置错误码
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	
	/**
	 * Maps a status code to a localized message through BasicApplication.getInstance().getString, and several codes
	 * share one message. Any code not listed gets the generic text with the code appended, so
	 * 12345 yields that text followed by "[12345]".
	 */
	private void formDesc() {
		// 授权类错误
		if (statusCode == 21327 || statusCode == 21314 || statusCode == 21315 ||
				statusCode == 21316 || statusCode == 21317 || statusCode == 21332) {
			statusDesc = BasicApplication.getInstance().getString(R.string.auth_error01);
		} 
		// 分享接口类错误
		else if (statusCode == 20016) {
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error01);
		} else if (statusCode == 20017 || statusCode == 20019 || statusCode == 20111) {
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error02);
		} else if (statusCode == 20020) {
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error03);
		} else if (statusCode == 20032) {
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error04);
		} else if (statusCode == 20012 || statusCode == 20013) {
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error05);
		} else if (statusCode == 20005) {
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error06);
		} else if (statusCode == 20006){
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error07);
		} else if (statusCode == 20018 || statusCode == 20021) {
			statusDesc = BasicApplication.getInstance().getString(R.string.share_error08);
		} 
		// 关注接口类错误
		else if (statusCode == 20504) {
			statusDesc = BasicApplication.getInstance().getString(R.string.follow_error01);
		} else if (statusCode == 20505) {
			statusDesc = BasicApplication.getInstance().getString(R.string.follow_error02);
		} else if (statusCode == 20506) {
			statusDesc = BasicApplication.getInstance().getString(R.string.follow_error03);
		} else if (statusCode == 20521) {
			statusDesc = BasicApplication.getInstance().getString(R.string.follow_error04);
		} 
		// 通用性错误
		else if (statusCode == 10002) {
			// 10002 is the only code outside the auth, share and follow groups that gets its own
			// message. Any other value, including negatives, falls to the final else.
			statusDesc = BasicApplication.getInstance().getString(R.string.xweibo_service_unavailable);
		} else {
			statusDesc = BasicApplication.getInstance().getString(R.string.xweibo_other_error) + "[" + statusCode + "]";
		}
	}

}
