package com.lanritia.android.member.activities.card;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.card.uiblock.CouponBagExchangeCodeBlock;
import com.lanritia.android.member.activities.card.uiblock.CouponBagMyCardBlock;
import com.lanritia.android.member.activities.card.uiblock.CouponBagMyCouponsBlock;
import com.lanritia.android.member.activities.card.uiblock.CouponBagTopBlock;
import com.lanritia.android.member.widget.dialog.LoadingDialog;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Coupon bag page. It loads the profile, cards and coupons as three queued tasks, and the card
 * list refreshes on broadcast.
 */
public class MyCardCouponBagActivity extends BaseActivity implements
		View.OnClickListener {

	CouponBagTopBlock profileBlock;
	private CouponBagExchangeCodeBlock exchangeCodeBlock;
	CouponBagMyCardBlock cardBlock;
	CouponBagMyCouponsBlock couponBlock;

	private MyCardCouponBagActivity$MyCardRefreshReceiver refreshReceiver;

	// Task
	private AbTaskItem profileTask;
	AbTaskItem cardsTask;
	private AbTaskItem couponsTask;
	AbTaskQueue taskQueue;

	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_card_coupon_bag);
		setTitleText("我的卡券包");
		initBlocks();
		setupReceiver();
	}

	private void initBlocks() {
		profileBlock = new CouponBagTopBlock(findViewById(R.id.layout_point));
		exchangeCodeBlock = new CouponBagExchangeCodeBlock(findViewById(R.id.layout_exchange_code));
		cardBlock = new CouponBagMyCardBlock(findViewById(R.id.layout_card));
		couponBlock = new CouponBagMyCouponsBlock(findViewById(R.id.layout_coupon));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the page comes to the foreground, not only on first creation.
		loadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver also gets broadcasts while the
		// page is paused or stopped.
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	// 加载页面数据，同时开异步任务
	private void loadData() {
		// The task items are created once and reused. Their listeners are replaced on every load,
		// so each run stores its result in a fresh listener.
		taskQueue = AbTaskQueue.getInstance();
		if (profileTask == null) {
			profileTask = new AbTaskItem();
		}
		if (cardsTask == null) {
			cardsTask = new AbTaskItem();
		}
		if (couponsTask == null) {
			couponsTask = new AbTaskItem();
		}

		profileTask.listener = new MyCardCouponBagActivity$1(this);
		cardsTask.listener = new MyCardCouponBagActivity$2(this);
		couponsTask.listener = new MyCardCouponBagActivity$3(this);
		// With no network, only a toast is shown. No tasks run and no progress indicator appears.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		} else {
			taskQueue.execute(profileTask);
			taskQueue.execute(cardsTask);
			taskQueue.execute(couponsTask);

			// Show progress dlg
			setLoadingVisibility(View.VISIBLE);
		}
	}

	// 关闭progressDialog
	private void dismissProgress() {
		// Does nothing if the dialog was never shown.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	// 显示progressDialog
	private void showProgress() {
		// One dialog is created lazily and reused for later shows.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
		}
		progressDialog.show();
	}

	private void setupReceiver() {
		registerRefreshReceiver();
	}

	private void registerRefreshReceiver() {
		refreshReceiver = new MyCardCouponBagActivity$MyCardRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// 从商铺首页领卡，领完后发广播，实时刷新卡列表
		intentFilter
				.addAction("com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH");
		registerReceiver(refreshReceiver, intentFilter);
	}

}
