/*
 * Offers two ways to reach customer service: an online chat and a phone call. A chat tap first
 * checks that the Easemob client is logged in and connected. If no chat account id is held yet, it
 * shows a progress dialog and runs a pooled task whose listener fetches an account from the server
 * and passes the response back to open the chat. The account id is kept in a field, so later taps
 * open the chat directly. The call option reads the service number from a cache and opens the
 * dialer.
 */
package com.lanritia.android.member.activities.user;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.baidu.mobstat.StatService;
import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.EasemobAccountReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.EasemobAccountRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DialogHelper;
import com.lanritia.android.member.util.ToastUtil;

public class ContactCustomerActivity extends BaseActivity implements View.OnClickListener {

	private AbTaskPool taskPool;
	private AbTaskItem taskItem;
	private Dialog progressDialog;

	private String chatAccountId;  //跟服务器申请聊天账号，ID后不为空，可直接启动会话。

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.contact_customer_activity);
		
		setTitleText("联系客服");
		
		progressDialog = DialogHelper.createProgressDialogFromRes(this, R.string.doing_req_message);
		
		initTasks();
		bindTaskListener();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.customer_online_layout:
			boolean hasAccountWithServer = false;
			// Any exception from the chat SDK is swallowed and treated as not connected, so the
			// user gets the retry toast instead of a crash.
			try {
				hasAccountWithServer = (com.easemob.chat.EMChat.getInstance().isLoggedIn() && com.easemob.chat.EMChatManager.getInstance()
						.isConnected());
			} catch (Exception e) {
			}

			if (!hasAccountWithServer) {
				Toast.makeText(this, "登录聊天服务器失败，请重试!", Toast.LENGTH_LONG).show();
				return;
			}

			// Only a successful response fills chatAccountId; until then each tap sends a fresh
			// account request.
			if (TextUtils.isEmpty(chatAccountId)) {
				progressDialog.show();
				taskPool.execute(taskItem);
			} else {
				openChat(chatAccountId);
			}
			break;
		case R.id.customer_call_layout:
			callServiceCenter();
			break;
		default:
			break;
		}
	}

	private void openChat(String toChatUsername){
		Intent chatIntent = new Intent(this, Mama100ChatActivity.class);

		chatIntent.putExtra("msg_from",
				toChatUsername);

		startActivity(chatIntent);
	}
	
	/**
	 * 拨打服务中心电话
	 */
	private void callServiceCenter() {
		StatService.onEvent(this, "UserAccountProfileEvents", "call400");
		BasicApplication.getInstance().trackEvent(
				this, "UserAccountProfileEvents", "call400");

		String servcall = Mama100CacheUtil.getString(
				"servcall", "sysconfig");
		// With no cached number nothing happens; ACTION_DIAL only fills in the dialer and places
		// no call itself.
		if (!TextUtils.isEmpty(servcall)) {
			Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ servcall));
			startActivity(dial);
		}
	}
	
	private void initTasks() {
		// Both task objects are created once and reused, so bindTaskListener must run after this
		// or taskItem would still be null.
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
		}
		if (taskItem == null) {
			taskItem = new AbTaskItem();
		}
	}

	final EasemobAccountRes requestAccount() {
		EasemobAccountReq req = new EasemobAccountReq();
		ShopApi2 api = ShopApi2.getInstance(this);
		EasemobAccountRes res = (EasemobAccountRes) api.getEasemobAccount(req);
		return res;
	}

	private void applyAccountResponse(EasemobAccountRes res) {
		// The dialog is dismissed before the early return, so it does not stay on screen for a
		// finishing activity or an empty response.
		if (progressDialog.isShowing())
			progressDialog.dismiss();

		if (isFinishing() || res == null)
			return;

		// Only code "100" with a non-empty chat id counts as success and caches the id; other
		// codes show the server's desc, or a maintenance message when desc is empty.
		if (res != null && res.getCode() != null
				&& res.getCode().equals("100")) {
			if (TextUtils.isEmpty(res.getChatAccoutId())) {
				ToastUtil.showLongToast("亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！");	
			} else {
				chatAccountId = res.getChatAccoutId();
				openChat(res.getChatAccoutId());
			}
		} else {
			ToastUtil.showLongToast(res == null ? "亲~，网络不给力哦，请检查网络，谢谢！"
					: (TextUtils.isEmpty(res.getDesc()) ? "亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！"
							: res.getDesc()));
		}
	}

	private void bindTaskListener() {
		taskItem.listener = new AbTaskListener() {

			// Holds the response between the two callbacks: get() fills it and update() hands it
			// on, so update() depends on get() having run first.
			private EasemobAccountRes accountResult;

			@Override
			public void get() {
				accountResult = requestAccount();
			}

			@Override
			public void update() {
				applyAccountResponse(accountResult);
			}

		};
	}

	@Override
	public void onLeftButtonClick() {
		onBackPressed();
	}

}
