/*
 * Shows one row each for Sina Weibo and QQ. A row reads as bound when that platform's saved access
 * token is non-empty. Tapping an unbound row, or opening with an EXTRA_KEY, calls bind, which
 * sends the saved uid, token and expiry in a LoginByThirdPartyUserReq through
 * AccountConfigBindTask. Bound rows get an AccountConfigHomeClickListener instead. refreshView
 * rereads both tokens and rebuilds both rows, and refreshPlatform, onUnbind and updateBindState
 * all end there.
 */
package com.lanritia.android.member.activities.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 账号绑定：新浪微博和QQ账号与会员账号的绑定和解除。打开时带 EXTRA_KEY 的，直接绑定那个账号，
 * 绑定成功后以 RESULT_OK 返回。绑定用的是本机已保存的第三方授权。
 */
public class AccountConfigHomeActivity extends BaseActivity {

	/** 打开时要直接绑定的账号：BIND_TYPE_SINA 或 BIND_TYPE_QQ */
	public static final String EXTRA_KEY = "bind_type";
	/**
	 * An absent EXTRA_KEY reads as this value, and then nothing is bound on open.
	 */
	public static final int DEFAULT_VALUE = 0;
	public static final int BIND_TYPE_SINA = 1;
	public static final int BIND_TYPE_QQ = 2;

	SinaWeiboBean sinaBean;
	QQLoginBean tencentBean;
	AccountConfigBindTask bindTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_config_home);
		setTitleText("账号绑定");
		// Both beans must exist before refreshView and bind read their tokens.
		sinaBean = new SinaWeiboBean(this);
		tencentBean = new QQLoginBean(this);
		refreshView();
		int bindType = getIntent().getIntExtra(EXTRA_KEY, DEFAULT_VALUE);
		if (bindType != DEFAULT_VALUE) {
			// Any nonzero value other than BIND_TYPE_SINA binds QQ. For example, 2 binds QQ, and
			// so does an unknown 3.
			bind(bindType == BIND_TYPE_SINA ? "sina" : "qq");
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	/** A bound row unbinds when tapped, an unbound one binds. */
	void refreshView() {
		showRow(R.id.layout_sina_weibo_bind_status, R.id.tv_authstate_sina, sinaBean.getAccessToken(), "sina");
		showRow(R.id.layout_qq_bind_status, R.id.tv_authstate_qq, tencentBean.getAccessToken(), "qq");
	}

	private void showRow(int rowId, int stateId, String accessToken, final String platform) {
		View row = findViewById(rowId);
		// A null or empty token means unbound. The row's listener is replaced on every refresh, so
		// a tap always matches the state shown.
		boolean bound = !TextUtils.isEmpty(accessToken);
		((TextView) findViewById(stateId)).setText(bound ? "已绑定" : "未绑定");
		if (bound) {
			row.setOnClickListener(new AccountConfigHomeClickListener(this, row));
		} else {
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bind(platform);
				}
			});
		}
	}

	/** Binds the platform's saved authorization to the member; without one there is nothing to bind. */
	private void bind(String platform) {
		LoginByThirdPartyUserReq req = new LoginByThirdPartyUserReq();
		req.setUserType(platform);
		// Any platform string other than "sina" reads the QQ bean.
		if (platform.equals("sina")) {
			req.setUid(sinaBean.getUid());
			req.setAccess_token(sinaBean.getAccessToken());
			req.setToken_expire_date(sinaBean.getExpiresIn());
		} else {
			req.setUid(tencentBean.getUid());
			req.setAccess_token(tencentBean.getAccessToken());
			req.setToken_expire_date(tencentBean.getExpiresIn());
		}
		// The token is checked after the request is built. With no saved token the user is asked
		// to authorize first, and no task or dialog starts.
		if (TextUtils.isEmpty(req.getAccess_token())) {
			ToastUtil.showLongToast(platform.equals("sina") ? "请先授权新浪微博" : "请先授权QQ");
			return;
		}
		bindTask = new AccountConfigBindTask(this, this, platform, true);
		// The progress dialog is shown before execute, so it is up for the whole request.
		bindTask.displayProgressDialog(R.string.doing_req_message);
		bindTask.execute(new BaseReq[] { req });
	}

	/** The stored authorization of the platform changed (cleared). */
	void refreshPlatform(String platform) {
		refreshView();
	}

	/** The platform's authorization was removed before the unbind request. */
	void onUnbind(String platform) {
		refreshView();
	}

	/** Shows the platform's new bind state. */
	static void updateBindState(Activity activity, boolean bound, String platform) {
		// The screen refreshes only if the given activity is this screen and is not finishing.
		// bound and platform do not affect the result, because refreshView rereads both tokens.
		if (activity instanceof AccountConfigHomeActivity && !activity.isFinishing()) {
			((AccountConfigHomeActivity) activity).refreshView();
		}
	}
}
