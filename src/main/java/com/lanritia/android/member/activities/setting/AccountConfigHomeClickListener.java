/*
 * Unbinds a third-party account when its row is clicked: the Weibo bind-status row unbinds "sina",
 * and any other target unbinds "qq". Local preference data is removed and the activity is notified
 * before AccountConfigBindTask sends the request. After that, all WebView cookies are removed and
 * the view is refreshed.
 */
package com.lanritia.android.member.activities.setting;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;

class AccountConfigHomeClickListener implements View.OnClickListener {

	final AccountConfigHomeActivity activity;

	final View targetView;

	AccountConfigHomeClickListener(AccountConfigHomeActivity accountConfigHomeActivity,
			View targetView) {
		this.activity = accountConfigHomeActivity;
		this.targetView = targetView;
	}

	@Override
	public void onClick(View v) {
		LoginByThirdPartyUserReq mLoginByThirdPartyUserReq = new LoginByThirdPartyUserReq();
		// 解绑
		if (targetView.getId() == R.id.layout_sina_weibo_bind_status) {
			// 解绑时删除sharedPreference的数据
			activity.sinaBean.unbindUserToDeleteValueInSharedPreference();
			// Local data is cleared before the request is sent, so it stays cleared whatever the
			// request returns.
			activity.onUnbind("sina");

			mLoginByThirdPartyUserReq.setUserType("sina");
			// The new task is stored on the activity and replaces any earlier bindTask reference.
			activity.bindTask = new AccountConfigBindTask(activity, activity,
					"sina", false);
		}
		else {
			// 解绑时删除sharedPreference的数据
			activity.tencentBean.unbindUserToDeleteValueInSharedPreference();
			activity.onUnbind("qq");

			mLoginByThirdPartyUserReq.setUserType("qq");
			activity.bindTask = new AccountConfigBindTask(activity, activity,
					"qq", false);
		}
		activity.bindTask.displayProgressDialog(R.string.doing_req_message);
		activity.bindTask.execute(new BaseReq[] { mLoginByThirdPartyUserReq });
		// cookie 强制删除
		CookieSyncManager.createInstance(activity.getApplicationContext());
		// CookieSyncManager.createInstance has to run before CookieManager is used on older
		// Android versions.
		CookieManager.getInstance().removeAllCookie();
		activity.refreshView();
	}
}
