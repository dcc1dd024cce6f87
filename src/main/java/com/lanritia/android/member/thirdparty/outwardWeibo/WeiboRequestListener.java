/*
 * Callback pair for Weibo requests: a response on success, or an XWeiboException on failure.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;

/**
 * 新浪微博(分享、关注)请求的结果
 */
public interface WeiboRequestListener {

	void onComplete(OutwardBaseRes res);

	void onError(XWeiboException e);
}
