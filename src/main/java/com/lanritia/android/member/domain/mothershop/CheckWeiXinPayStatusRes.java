/*
 * Pay-status response that reuses CheckPayStatusRes unchanged and only adds three String
 * constants, for failed, successful and error results.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.activities.mamashop.domain.CheckPayStatusRes;

public class CheckWeiXinPayStatusRes extends CheckPayStatusRes {

	public static String PAY_FAILED = "0";

	public static String PAY_SUCCESS = "1";
	
	public static String ERROR = "2";
}
