/*
 * Receives the outcome of a Sina Weibo share and reports it on the UI thread of the
 * ShareDialogHelper's activity. A completion always becomes a notification. An error carrying one
 * of a listed set of status codes sends the user to rebind Sina, and any other error becomes a
 * notification and a log entry.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Intent;

import com.lanritia.android.member.activities.setting.AccountConfigHomeActivity;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

public class WeiboShareCallback implements WeiboRequestListener {
		
		final ShareDialogHelper controller;
		
		public WeiboShareCallback(ShareDialogHelper shareDialogHelper) {
			controller = shareDialogHelper;
		}
		
		@Override
	    public void onComplete(final OutwardBaseRes res) {
			// Nothing is reported once the activity is closing; otherwise the notification work is
			// posted with runOnUiThread.
			if (controller.context.isFinishing()) return;
			controller.context.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                String message = null;
	                // Any code other than "100" counts as failure. A description containing "900"
	                // gets a generic network message; any other shows the description with the
	                // code appended.
	                if (!res.getCode().equals("100")) {
	                    LogUtil.debug("devuser", "新浪微博发送失败");
	                    
	                    if (res.getDesc().contains("900")) {
	                        message = "网络未知异常，请稍候再试~";
	                    } else {
	                        message = res.getDesc() + "[code:" + res.getCode() + "]";
	                    }
	                } else {
	                	LogUtil.debug("devuser", "新浪微博发送成功");
	                	
	                    message = "成功分享到新浪微博~";
	                }
	                
	                // The notification is shown for success and failure alike.
	                ShareDialogHelper.showNotification("分享到微博", message);
	            }
	        });
	    }

	    @Override
	    public void onError(final XWeiboException e) {
	    	LogUtil.debug("devuser", "新浪微博onError");
	        if (controller.context.isFinishing()) return;
	        controller.context.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                // Finishing is checked again because the activity can close between posting
	                // and running. The listed status codes open the Sina binding screen with
	                // request code SHARE_MODE_SINA_WEIBO, whose result
	                // ShareDialogHelper.onActivityResult turns into a share prompt.
	                if (!controller.context.isFinishing()
	                        && (e.getStatusCode() == 21327
	                        || e.getStatusCode() == 21314
	                        || e.getStatusCode() == 21315
	                        || e.getStatusCode() == 21316
	                        || e.getStatusCode() == 21317
	                        || e.getStatusCode() == 21332)) {
	                    ToastUtil.showLongToast(e.getStatusDesc(), controller.context);
	                    Intent mIntent = new Intent(controller.context,
	                            AccountConfigHomeActivity.class).putExtra(
	                                    AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);
	                    controller.context.startActivityForResult(mIntent, ShareDialogHelper.SHARE_MODE_SINA_WEIBO);
	                } else {
	                    // Any other error shows its status description as a notification and is
	                    // logged with its code.
	                    ShareDialogHelper.showNotification("分享到微博",
	                            e.getStatusDesc());
	                    LogUtil.debug(
	                            this.getClass(),
	                            e.getMessage() + "[code:" + e.getStatusCode() + "]");
	                }
	            }
	        });
	    }
	}
