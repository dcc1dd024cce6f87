/*
 * Bridge object whose @JavascriptInterface methods script in the activity's WebView can call.
 * WebView runs those calls off the UI thread, so methods that touch views post a Runnable through
 * runOnUiThread, while onShareSwapSuccess only stores values and sends a broadcast.
 */
package com.lanritia.android.member.activities.share;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

public class ShareChangeCardCallback {
	final ShareChangeCardActivity activity;

	public ShareChangeCardCallback(ShareChangeCardActivity activity2) {
		activity = activity2;
	}

	@JavascriptInterface
	public void onShareSwapSuccess(String shareId, String htmlText,
			String resultCode) {
		activity.cardType = shareId;
		activity.resultMessage = htmlText;
		activity.orderNumber = resultCode;
		LogUtil.debug("ShareChangeCardActivity","分享卡交换成功,shareID:" + activity.cardType + "htmlText:"
				+ activity.resultMessage +"resultState:"+activity.orderNumber);
		// The broadcast goes out only when both shareId and htmlText are non-empty; resultCode is
		// stored in orderNumber but not put into the intent.
		if (StringUtil.isNotEmpty(activity.cardType)
				&& StringUtil.isNotEmpty(activity.resultMessage)) {
			Intent intent = new Intent(
					"BroadcastType.update_share_change_card");
			intent.putExtra(
					"SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID",
					activity.cardType);
			intent.putExtra(
					"SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT",
					activity.resultMessage);
			activity.sendBroadcast(intent);
		}
		
	}

	@JavascriptInterface
	public void showShareHtml(String html) {
		activity.runOnUiThread(new ShareCardMarginRunnable(this, html));
	}

	@JavascriptInterface
	public void showShareHtmlIfNotEmpty(String html) {
		// Null or empty HTML is dropped, so the page keeps whatever it already showed.
		if(TextUtils.isEmpty(html))
			return ;
			activity.runOnUiThread(new ShareCardTextRunnable(this, html));
		}

	@JavascriptInterface
	public void finishActivity() {
		activity.finish();
	}

	@JavascriptInterface
	public void hideShareCard() {
		activity.runOnUiThread(new ShareCardHideRunnable(this));
	}

	

	
}
