/*
 * Response type for the Sina side; it adds only its own serialization id to OutwardBaseRes.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.sina;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;

public class XWeiboBaseRes extends OutwardBaseRes {

	private static final long serialVersionUID = -107160842905158982L;

}
