/*
 * A hub of settings rows. Most rows open another screen, clear-cache runs ClearCacheTask, and exit
 * asks for confirmation through a CommonDialog. The receive address is fetched on a worker thread
 * that runs getRecptAddressForSetTask and then posts updateFromUIThreadTask, which reads
 * baseResult and addressResult. Location goes through a PositionFixedHelper and the two callback
 * fields, with reloadLocation offering to switch city. Logout queues two tasks, then finishLogout
 * clears the member and returns to the home screen.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.user.UserIdentityCardListActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;
import com.lanritia.android.member.location.AddressCallback;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.location.LocationCallback;
import com.lanritia.android.member.location.PositionFixedHelper;
import com.lanritia.android.member.receiver.ConnectionMonitor;
import com.lanritia.android.member.widget.CommonDialog;

/**
 * 设置：当前城市（点击重新定位）、收货地址、常用证件、账号绑定、修改密码、清除缓存、意见反馈、推荐二维码、退出登录
 */
public class SettingHomeActivity extends BaseActivity {

	CommonDialog exitDialog;
	/**
	 * Read once, in onCreate.
	 */
	String memberId;

	TextView locationText;
	PositionFixedHelper positionHelper;
	String currentCity;
	boolean locating = false;
	/** 页面在前台时才提示定位结果 */
	boolean showErrors = false;
	final LocationCallback locationCallback = new OnLocationCallback(this);
	final AddressCallback addressCallback = new onAddressCallback(this);

	/** getRecptAddressForSetTask 的结果，由 updateFromUIThreadTask 读取 */
	BaseRes baseResult;
	GetRecptAddressRes addressResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_home);
		setTitleText("设置");
		memberId = app.getMemberId();

		locationText = (TextView) findViewById(R.id.city);
		// The city saved in CityPreferences is shown until a new location fix changes it.
		currentCity = CityPreferences.getCity(getApplication());
		locationText.setText(currentCity);
		findViewById(R.id.layout_location).setOnClickListener(new OnLocationReloadListener(this));

		// The account-binding entry uses the Sina row's id, and it opens the whole binding screen.
		int[] rows = { R.id.layout_receive_addess, R.id.layout_certificates_info, R.id.layout_sina_weibo_bind_status,
				R.id.layout_changepwd, R.id.layout_remove_cache, R.id.layout_feedback, R.id.iv_twocode,
				R.id.btn_cancel_account };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// showErrors is true only between onResume and onPause.
		showErrors = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		showErrors = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// positionHelper is null until locating has started, so it is checked before locating is
		// stopped for the departing screen.
		if (positionHelper != null) {
			positionHelper.stopLocating();
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_receive_addess:
			openReceiveAddress();
			break;
		case R.id.layout_certificates_info:
			startActivity(new Intent(this, UserIdentityCardListActivity.class));
			break;
		case R.id.layout_sina_weibo_bind_status:
			startActivity(new Intent(this, AccountConfigHomeActivity.class));
			break;
		case R.id.layout_changepwd:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		case R.id.layout_remove_cache:
			ClearCacheTask clearTask = new ClearCacheTask(this, this);
			clearTask.displayProgressDialog(R.string.doing_req_message);
			// Clearing needs no parameters, so an empty BaseReq is passed.
			clearTask.execute(new BaseReq());
			break;
		case R.id.layout_feedback:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.iv_twocode:
			startActivity(new Intent(this, TwoCodeActivity.class));
			break;
		case R.id.btn_cancel_account:
			exitDialog = new CommonDialog(this, new String[] { "退出", "取消" });
			exitDialog.setMessage("确定退出当前账号吗？");
			// OnConfirmLogOutListener handles both buttons, "退出" and "取消".
			exitDialog.setOnButtonClickListener(new OnConfirmLogOutListener(this));
			exitDialog.show();
			break;
		default:
			break;
		}
	}

	/** 查询收货地址：后台查询，回到界面线程打开地址列表或新增地址 */
	private void openReceiveAddress() {
		// Both results are cleared first, so a result left over from an earlier tap cannot be read
		// as this one's.
		baseResult = null;
		addressResult = null;
		final GetRecptAddressReq req = new GetRecptAddressReq();
		new Thread() {
			@Override
			public void run() {
				// run() is called directly, so the query blocks this worker thread, and the UI
				// update is posted only after the query returns.
				new getRecptAddressForSetTask(SettingHomeActivity.this, req).run();
				runOnUiThread(new updateFromUIThreadTask(SettingHomeActivity.this));
			}
		}.start();
	}

	/** 定位到的城市与当前城市不同：询问是否切换 */
	void reloadLocation() {
		CommonDialog dialog = new CommonDialog(this, new String[] { "切换", "取消" });
		// positionHelper must already be set, because its city is read here.
		dialog.setMessage("定位到您在" + positionHelper.getCity() + "，是否切换？");
		dialog.setOnButtonClickListener(new ConfirmCallbackListener(this, dialog));
		dialog.show();
	}

	/** 退出登录：依次解绑推送、通知服务器退出，然后清除本地登录票据 */
	void clearLoginState() {
		AbTaskQueue queue = AbTaskQueue.getInstance();
		AbTaskItem unbindItem = new AbTaskItem();
		unbindItem.listener = new UnbindGeTuiClientIdTask(this);
		queue.execute(unbindItem);
		AbTaskItem logoutItem = new AbTaskItem();
		logoutItem.listener = new UserLogoutTask(this);
		queue.execute(logoutItem);
	}

	/** 退出登录后：清除会员信息，通知各页面，回到首页 */
	void finishLogout() {
		UserInfo.getInstance(getApplicationContext()).removeInfoForLogout();
		app.setLoggedOut(true);
		// setPackage limits the broadcast to receivers in this app.
		sendBroadcast(new Intent(ConnectionMonitor.ACTION_LOGGED_OUT).setPackage(getPackageName()));
		// CLEAR_TOP together with SINGLE_TOP removes the screens above an existing home screen and
		// reuses that screen instead of creating a new one.
		startActivity(new Intent(this, NavigatorHomeActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
