/*
 * Response type for the Weixin side, adding only a serialization id to OutwardBaseRes.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;

public class WeiXinBaseRes extends OutwardBaseRes {

	private static final long serialVersionUID = 1L;

}
