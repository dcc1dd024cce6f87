// Stand-in for the WeChat open SDK (not served by any registry): a plain stand-in for WeChat.
// WeChat counts as installed when the package "com.tencent.mm" is installed; its versionCode is
// the API level that getWXAppSupportAPI() reports. Every request handed to an installed WeChat is
// recorded (sentRequests(), for tests): that is all a share does. A payment (PayReq) takes no
// money: the stand-in answers "not paid" (errCode -2) by opening the app's
// <package>.wxapi.WXPayEntryActivity, whose handleIntent call then gets the answer. Only a test's
// own call, answerNextPay, sets another errCode (0 = paid), for the next payment alone. A sign-in
// (SendAuth.Req) is answered the same way through <package>.wxapi.WXEntryActivity (see SendAuth).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

	static final String WECHAT_PACKAGE = "com.tencent.mm";
	static final String EXTRA_ERR_CODE = "_stub_wxapi_errcode";
	static final String EXTRA_OPEN_ID = "_stub_wxapi_openid";
	static final int ERR_USER_CANCEL = -2;

	private static final List<BaseReq> sent = new ArrayList<BaseReq>();
	private static Integer nextPayErrCode;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context.getApplicationContext());
	}

	/** For tests: the requests handed to WeChat so far, oldest first. */
	public static synchronized List<BaseReq> sentRequests() {
		return Collections.unmodifiableList(new ArrayList<BaseReq>(sent));
	}

	/** A test's own call: the next payment answers this errCode (0 = paid). */
	public static synchronized void answerNextPay(int errCode) {
		nextPayErrCode = errCode;
	}

	private static synchronized int takePayAnswer() {
		int errCode = nextPayErrCode != null ? nextPayErrCode : ERR_USER_CANCEL;
		nextPayErrCode = null;
		return errCode;
	}

	private static final class Api implements IWXAPI {

		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return getWXAppSupportAPI() > 0;
		}

		@Override
		public int getWXAppSupportAPI() {
			try {
				return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				return 0;
			}
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (getWXAppSupportAPI() <= 0) {
				return false;
			}
			synchronized (WXAPIFactory.class) {
				sent.add(req);
			}
			if (req instanceof PayReq) {
				Intent answer = answer(".wxapi.WXPayEntryActivity");
				answer.putExtra(EXTRA_ERR_CODE, takePayAnswer());
				start(answer);
			} else if (req instanceof SendAuth.Req) {
				SharedPreferences signin = context.getSharedPreferences("stub_signin", Context.MODE_PRIVATE);
				String openId = signin.getString("weixin_openid", null);
				Intent answer = answer(".wxapi.WXEntryActivity");
				answer.putExtra(EXTRA_ERR_CODE, openId != null ? 0 : ERR_USER_CANCEL);
				answer.putExtra(EXTRA_OPEN_ID, openId != null ? openId : "");
				answer.putExtra("access_token", signin.getString("weixin_access_token", ""));
				answer.putExtra("expires_in", signin.getString("weixin_expires_in", ""));
				start(answer);
			}
			return true;
		}

		private Intent answer(String activity) {
			Intent answer = new Intent();
			answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + activity));
			answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return answer;
		}

		private void start(Intent answer) {
			if (context.getPackageManager().resolveActivity(answer, 0) != null) {
				context.startActivity(answer);
			}
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			if (intent.hasExtra(EXTRA_OPEN_ID)) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.openId = intent.getStringExtra(EXTRA_OPEN_ID);
				auth.accessToken = intent.getStringExtra("access_token");
				auth.expiresIn = intent.getStringExtra("expires_in");
				resp = auth;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
			handler.onResp(resp);
			return true;
		}
	}
}
