/*
 * Records a WeChat pay response in static fields and closes; the paying screen reads them later.
 * An intent the API cannot handle closes the screen at once. onNewIntent handles a later delivery
 * to a running instance the same way.
 */
package com.lanritia.android.member.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付完成后微信打开的页面：记下支付结果后关闭，由发起支付的页面在onResume时读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String STATUS_SUCCESS = "0";
	public static final String STATUS_FAIL = "-1";

	/** 刚收到微信支付的回执；读取方负责清除 */
	public static boolean ISREPLYFROMWXPAY = false;
	/** 最近一次微信支付的结果：STATUS_SUCCESS或STATUS_FAIL */
	public static String PAY_STATUS = STATUS_FAIL;
	/** 微信回执为失败，需要让用户确认支付状态；读取方负责清除 */
	public static boolean ISWXRESPONSEPAYFAILED = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the latest delivery.
		setIntent(intent);
		handle(intent);
	}

	private void handle(Intent intent) {
		if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only errCode 0 counts as paid; any other code stores STATUS_FAIL and raises
		// ISWXRESPONSEPAYFAILED.
		boolean paid = resp.errCode == 0;
		PAY_STATUS = paid ? STATUS_SUCCESS : STATUS_FAIL;
		ISWXRESPONSEPAYFAILED = !paid;
		ISREPLYFROMWXPAY = true;
		finish();
	}
}
