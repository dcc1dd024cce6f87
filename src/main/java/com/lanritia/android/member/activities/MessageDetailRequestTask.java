/*
 * Fetches one message's detail for WebViewActivity and shows it. doRequest picks the alternate
 * detail call when the activity's messageFrom is "right" (case-insensitive), and records in
 * ProcessInfo whether the message came from the notification bar. handleResponse, while the
 * activity is not finishing, closes the progress dialog and shows a toast for any code other than
 * "100". Otherwise it marks contentLoaded and loads the returned HTML into the web view.
 */
package com.lanritia.android.member.activities;

import android.content.Context;

import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.message.DetailMessageReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;

class MessageDetailRequestTask extends BaseRequestTask {

	final WebViewActivity activity;

	public MessageDetailRequestTask(WebViewActivity activity, Context context) {
		super(context);
		this.activity = activity;

	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		BaseRes baseRes ;
		if (activity.messageFrom != null&&  activity.messageFrom.equalsIgnoreCase("right")) {
			ProcessInfo.getInstance(activity.getApplicationContext()).setFromNotificationBar(true);
			baseRes = MessageApi.getInstance(
					activity.getApplicationContext()).getMessageDetailAlt((DetailMessageReq) req);
		} else {
			ProcessInfo.getInstance(activity.getApplicationContext()).setFromNotificationBar(false);
			baseRes = MessageApi.getInstance(
					activity.getApplicationContext()).getMessageDetail((DetailMessageReq) req);
		}
		return baseRes;
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if(activity.isFinishing()) return;
		closeProgressDialog();
		if (!res.getCode().equals("100")) {
			ToastUtil.showLongToast(res);
		} else {
			activity.contentLoaded = true;
			String content = ((HtmlRes) res).getContent();
			if (activity.webView != null) {
				// The base URL makes relative links in the message HTML resolve against the server
				// host's /msg/ path.
				activity.webView.loadDataWithBaseURL(
						"http://" + BasicApplication.getInstance().getServerHost() + "/msg/ ",
						content, "text/html", "UTF-8", "");
			}
			if(activity.messageFrom != null&&  activity.messageFrom.equalsIgnoreCase("right")){
				UserInfo.getInstance(activity.getApplicationContext()).getMid();
			}
		}
	}

}
