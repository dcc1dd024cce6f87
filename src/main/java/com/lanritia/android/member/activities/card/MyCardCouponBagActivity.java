/*
 * Shows the member's coupon bag as four blocks laid over sections of one layout. Each resume
 * queues three tasks, one per remote query, and each task's listener binds its result to the
 * matching block unless the activity is finishing. The task items are kept across resumes, but
 * their listeners are replaced each time. When the card-refresh broadcast arrives, the cards item
 * is run again on its own, by a receiver that lives from onCreate until onDestroy.
 */
package com.lanritia.android.member.activities.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.card.netbean.reqbean.QueryMyCouponsReq;
import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.card.uiblock.CouponBagExchangeCodeBlock;
import com.lanritia.android.member.activities.card.uiblock.CouponBagMyCardBlock;
import com.lanritia.android.member.activities.card.uiblock.CouponBagMyCouponsBlock;
import com.lanritia.android.member.activities.card.uiblock.CouponBagTopBlock;
import com.lanritia.android.member.api.CardApi;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.card.MemberCardsReq;
import com.lanritia.android.member.domain.card.MemberCardsRes;
import com.lanritia.android.member.domain.sys.HomeReq;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.widget.dialog.LoadingDialog;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

public class MyCardCouponBagActivity extends BaseActivity implements
		View.OnClickListener {

	CouponBagTopBlock profileBlock;
	private CouponBagExchangeCodeBlock exchangeCodeBlock;
	CouponBagMyCardBlock cardBlock;
	CouponBagMyCouponsBlock couponBlock;

	private MyCardRefreshReceiver refreshReceiver;

	// Task
	private AbTaskItem profileTask;
	AbTaskItem cardsTask;
	private AbTaskItem couponsTask;
	/**
	 * Set in loadData and used again by the refresh receiver to rerun cardsTask.
	 */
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
		loadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	// 加载页面数据，同时开异步任务
	private void loadData() {
		// The items survive across resumes, so the receiver always reruns the same cardsTask
		// object; the listeners are new on each call, so each run keeps its result in a fresh
		// listener.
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

		profileTask.listener = new ProfileTaskListener(this);
		cardsTask.listener = new CardsTaskListener(this);
		couponsTask.listener = new CouponsTaskListener(this);
		// When offline nothing is queued and the blocks keep what they showed before; the loading
		// indicator appears only once the three tasks are queued.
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
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	// 显示progressDialog
	private void showProgress() {
		// The dialog is built once and reused; dismissProgress cancels it only if it was ever
		// created.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
		}
		progressDialog.show();
	}

	private void setupReceiver() {
		registerRefreshReceiver();
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so refresh broadcasts are handled for
	 * the whole life of the activity, including while it is paused.
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new MyCardRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// 从商铺首页领卡，领完后发广播，实时刷新卡列表
		intentFilter
				.addAction("com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH");
		registerReceiver(refreshReceiver, intentFilter);
	}

	/**
	 * get performs the profile request and keeps the result in a field; update binds it to the top
	 * block, but is skipped once the activity is finishing, so no view is touched after finish().
	 */
	static class ProfileTaskListener extends AbTaskListener {
		GetProfileRes profile;
		final MyCardCouponBagActivity activity;

		ProfileTaskListener(MyCardCouponBagActivity activity) {
			this.activity = activity;
		}

		@Override
		public void get() {
			HomeReq req = new HomeReq();
			this.profile = (GetProfileRes) UserApi.getInstance(
					this.activity.getApplicationContext()).getUserProfile(req);
		}

		@Override
		public void update() {
			if (!this.activity.isFinishing()) {
				this.activity.profileBlock.bindData(this.profile);
			}
		}
	}

	/**
	 * Same pattern for member cards; a refresh broadcast reruns the item holding this listener, so
	 * only the card block is rebound.
	 */
	static class CardsTaskListener extends AbTaskListener {
		MemberCardsRes memberCards;
		final MyCardCouponBagActivity activity;

		CardsTaskListener(MyCardCouponBagActivity activity) {
			this.activity = activity;
		}

		@Override
		public void get() {
			MemberCardsReq req = new MemberCardsReq();
			this.memberCards = ((MemberCardsRes) CardApi.getInstance(
					this.activity).getMemberCards(req));
		}

		@Override
		public void update() {
			if (!this.activity.isFinishing()) {
				this.activity.cardBlock.bindData(this.memberCards);
			}
		}
	}

	static class CouponsTaskListener extends AbTaskListener {
		QueryCouponListRes couponList;
		final MyCardCouponBagActivity activity;

		CouponsTaskListener(MyCardCouponBagActivity activity) {
			this.activity = activity;
		}

		@Override
		public void get() {
			QueryMyCouponsReq req = new QueryMyCouponsReq();
			// Requests page 1 with a page size of 3.
			req.setSrcCode("0");
			req.setPageNo("1");
			req.setPageSize("3");
			this.couponList = ((QueryCouponListRes) CardApi.getInstance(
					this.activity).queryMyCoupons(req));
		}

		@Override
		public void update() {
			if (!this.activity.isFinishing()) {
				// Only this task hides the progress indicator shown in loadData.
				this.activity.setLoadingVisibility(View.GONE);
				this.activity.couponBlock.bindData(this.couponList);
			}
		}
	}

	public static class MyCardRefreshReceiver extends
			BroadcastReceiver {
		final MyCardCouponBagActivity activity;

		public MyCardRefreshReceiver(
				MyCardCouponBagActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores broadcasts once the activity is finishing and acts only on the card-refresh
			// action; the rerun does not show the loading indicator.
			if (!this.activity.isFinishing())
				if (intent
						.getAction()
						.equals("com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH"))
					this.activity.taskQueue.execute(this.activity.cardsTask);
		}
	}

}
