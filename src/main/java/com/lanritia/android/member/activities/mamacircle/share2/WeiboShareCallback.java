/*
 * Turns the outcome of a Sina Weibo share request into feedback on the host ShareController's
 * activity. Both callbacks do nothing once that activity is finishing, and they switch to its UI
 * thread before touching the UI. A completed request shows a success or failure notification
 * through ShareController.showNotification. An error with one of a fixed set of status codes
 * instead opens AccountConfigHomeActivity with the Sina bind type, and any other error is shown
 * and logged.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import android.content.Intent;

import com.lanritia.android.member.activities.setting.AccountConfigHomeActivity;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 
 * 微博分享结果回调
 *
 */
public class WeiboShareCallback implements WeiboRequestListener {
	final ShareController host;

	public WeiboShareCallback(ShareController host) {
		this.host = host;
	}

	/** 微博返回结果回调  **/
	@Override
	public void onComplete(final OutwardBaseRes result) {
		if (host.activity.isFinishing()) {
			return;
		}
		host.activity.runOnUiThread(new Runnable() {
			public void run() {

				String title = "分享到微博";
				String content = "";

				// Any code other than "100" is a failure; a description containing "900" is
				// replaced by a generic network message, otherwise the code is appended, so
				// description "x" with code "20" shows "x[code:20]".
				if (!result.getCode().equals("100")) {
					LogUtil.debug("kaiwen", "新浪微博发送失败");
					
					if (result.getDesc().contains("900")) {
						content = "网络未知异常，请稍候再试~";
					} else {
						content =result.getDesc()+ "[code:" + result.getCode() + "]";
					}

				} else {
					LogUtil.debug("kaiwen", "新浪微博发送成功");
					content = "成功分享到新浪微博~";
				

				}
				ShareController.showNotification(title, content);

			}
		});
	}

	/** 微博异常回调  **/
	@Override
	public void onError(final XWeiboException error) {
		if (host.activity.isFinishing()) {
			return;
		}
		host.activity.runOnUiThread(new Runnable() {
			public void run() {
				// 授权相关的错误码：提示后跳转到账号设置页
				if (!host.activity.isFinishing() && (error.getStatusCode() == 21327 || error.getStatusCode() == 21314 ||
						error.getStatusCode() == 21315 || error.getStatusCode() == 21316|| error.getStatusCode() == 21317
						|| error.getStatusCode() == 21332)) {

					ToastUtil.showLongToast(error.getStatusDesc(), host.activity);
					Intent intent = new Intent(host.activity,
							AccountConfigHomeActivity.class).putExtra(
							AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);
					// Uses the host activity with request code 1001, so the outcome of the account
					// screen arrives in that activity's onActivityResult.
					host.activity.startActivityForResult(intent, 1001);
				} else {
					ShareController.showNotification("分享到微博", error.getStatusDesc());
					LogUtil.error(getClass(), error.getMessage()+"[code:"+error.getStatusCode()+"]");
				}

			}
		});
	}

}
