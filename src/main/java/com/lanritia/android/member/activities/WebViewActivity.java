/*
 * Message detail screen. It hosts a WebView in the base content area and takes the title and
 * message id from the intent's parcelable, then starts MessageDetailRequestTask to fetch the
 * detail. When the intent carries no message, the title stays unset and the request goes out
 * without an id.
 */
package com.lanritia.android.member.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.domain.message.DetailMessageReq;
import com.lanritia.android.member.global.UrlParser;

/**
 * 消息详情：按 intent 中的消息（UrlParser.DATA_KEY）向服务器取详情网页并显示。
 * "messageFrom" 为 "right" 表示从通知栏打开。
 */
public class WebViewActivity extends BaseActivity {

	WebView webView;

	String messageFrom;

	/** 详情已加载 */
	boolean contentLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		messageFrom = getIntent().getStringExtra("messageFrom");
		MaMa100DataBean message = getIntent().getParcelableExtra(UrlParser.DATA_KEY);
		DetailMessageReq req = new DetailMessageReq();
		if (message != null) {
			setTitleText(message.getTitle());
			req.setMsgId(message.getId());
		}
		new MessageDetailRequestTask(this, this).execute(req);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
}
