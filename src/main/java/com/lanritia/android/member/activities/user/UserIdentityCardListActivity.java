/*
 * Shows the user's saved identity cards and keeps the list in step with the server through three
 * AbTaskPool tasks: load, delete and set-default. onCreate reads the entrance mode, builds the
 * views, creates the tasks and starts the load, then registers a receiver that reruns the load on
 * each refresh broadcast. Each task shows the loading view and calls IdentityCardApi in get(). In
 * update() it hides that view and, only for code "100", changes identityCards and notifies the
 * adapter. deleteId and defaultId pass the target card id into the delete and set-default tasks.
 */
package com.lanritia.android.member.activities.user;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;
import com.lanritia.android.member.activities.user.netbean.reqbean.IdentityCardIdReq;
import com.lanritia.android.member.activities.user.netbean.resbean.IdentityCardRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.api.IdentityCardApi;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

import java.util.List;

public class UserIdentityCardListActivity extends BaseActivity {
	/**
	 * 查看模式
	 */
	public static final int MODE_VIEW = 0;
	/**
	 * 选择模式
	 */
	public static final int MODE_SELECT = 1;
	/***
	 * 进入常用证件信息列表页面的入口（默认为0）
	 */
	public static final String ENTRANCE_EXTRA = "ENTRANCE_STR";

	/**
	 * This activity, passed to IdentityCardApi.getInstance and used to start the add page.
	 */
	Context context;

	private Button submitButton;

	ListView identityCardList;

	/**
	 * Set only by a successful load, which stores the response's list itself; delete and
	 * set-default change it in place.
	 */
	List<IdentityCardResBean> identityCards;

	IdentityCardAdapter adapter;

	AbTaskPool taskPool;
	AbTaskItem deleteTask;
	AbTaskItem loadTask;
	AbTaskItem setDefaultTask;
	/**
	 * Id sent by the delete task and then removed from identityCards; reset to null after a
	 * successful delete.
	 */
	String deleteId;

	/**
	 * Read by the set-default task when its request starts; reset after success only if it still
	 * equals the id that was sent.
	 */
	String defaultId;
	/**
	 * Read from ENTRANCE_EXTRA, and stays MODE_VIEW when the extra is absent.
	 */
	int entrance = MODE_VIEW;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.user_identitycard_list);
		context = this;
		Intent intent = getIntent();
		entrance = intent.getIntExtra(ENTRANCE_EXTRA, MODE_VIEW);
		initViews();
		// startTasks must come before initReceiver, since the receiver runs taskPool and loadTask,
		// which are created there.
		startTasks();
		initReceiver();
	}

	private void initViews() {

		initTitleBar();

		identityCardList = (ListView) findViewById(R.id.lv_identitycard);

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onRightButtonClick();
			}
		});

		adapter = new IdentityCardAdapter(this);
		identityCardList.setAdapter(adapter);
	}

	private void initTitleBar() {
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setEnabled(true);

		this.setTitleText("常用证件信息");
		this.setRightButtonText("新增");

		// The title-bar add button stays hidden; the submit button reaches the same add page
		// through onRightButtonClick.
		this.setRightButtonVisibility(View.GONE);
		this.setLeftButtonImage(R.drawable.selector_back);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onLeftButtonClick() {
		finish();
	}

	@Override
	public void onRightButtonClick() {
		Intent intent = new Intent(this, UserIdentityCardAddActivity.class);
		context.startActivity(intent);
	}

	private void startTasks() {
		// The pool and tasks are created once; a later call reuses them, replaces their listeners
		// and starts another load.
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
		}

		if (deleteTask == null) {
			deleteTask = new AbTaskItem();
		}

		if (loadTask == null) {
			loadTask = new AbTaskItem();
		}

		if (setDefaultTask == null) {
			setDefaultTask = new AbTaskItem();
		}

		deleteTask.listener = new AbTaskListener() {

			BaseRes response;

			@Override
			public void get() {

				setLoadingVisibility(View.VISIBLE);
				IdentityCardIdReq req = new IdentityCardIdReq();
				req.setId(deleteId);
				response = IdentityCardApi.getInstance(context).deleteIdentityCard(req);
			}

			@Override
			public void update() {

				if (!isFinishing()) {
					setLoadingVisibility(View.GONE);
					// Failure means a null response, an empty code or any code but "100"; the
					// description is toasted only when a response exists, and the list is left as
					// it was.
					if (response == null || TextUtils.isEmpty(response.getCode()) || !response.getCode().equals("100")) {
						if (response != null) {
							ToastUtil.showLongToast(response.getDesc());
						}
						return;
					}

					// Only the first card with a matching id is removed; the break leaves the
					// for-each loop before its iterator runs again, which would throw
					// ConcurrentModificationException after a removal.
					for (IdentityCardResBean bean : identityCards) {
						if (bean.getId().equals(deleteId)) {
							identityCards.remove(bean);
							break;
						}
					}
					deleteId = null;

					adapter.notifyDataSetChanged();

				}
			}
		};

		loadTask.listener = new AbTaskListener() {

			IdentityCardRes response;

			@Override
			public void get() {

				setLoadingVisibility(View.VISIBLE);
				BaseReq req = new BaseReq();
				response = IdentityCardApi.getInstance(context).getIdentityCards(req);
			}

			@Override
			public void update() {

				if (!isFinishing()) {
					setLoadingVisibility(View.GONE);

					// Unlike the other two tasks, a failed load shows no toast and keeps the
					// earlier list.
					if (response == null || TextUtils.isEmpty(response.getCode()) || !response.getCode().equals("100")) {
						return;
					}

					// 没有证件时直接进入新增页面
					if (response.getIdentityCards() == null || response.getIdentityCards().isEmpty()) {
						Intent intent = new Intent(context, UserIdentityCardAddActivity.class);
						startActivityForResult(intent, 1004);
						finish();
						return;
					}

					identityCards = response.getIdentityCards();

					adapter.notifyDataSetChanged();

				}
			}
		};

		setDefaultTask.listener = new AbTaskListener() {

			BaseRes response;

			// Copy of defaultId taken when the request starts, so update() marks the card that was
			// really sent even if defaultId changes meanwhile.
			String sentId;

			@Override
			public void get() {

				setLoadingVisibility(View.VISIBLE);
				IdentityCardIdReq req = new IdentityCardIdReq();
				sentId = defaultId;
				req.setId(sentId);
				response = IdentityCardApi.getInstance(context).setDefaultIdentityCard(req);
			}

			@Override
			public void update() {

				if (!isFinishing()) {
					setLoadingVisibility(View.GONE);
					if (response == null || TextUtils.isEmpty(response.getCode()) || !response.getCode().equals("100")) {
						if (response != null) {
							ToastUtil.showLongToast(response.getDesc());
						}
						return;
					}

					// Only the card matching the id sent with the request ends with isDefault "1",
					// and every other card gets "0". If no id matches, all cards become "0".
					for (IdentityCardResBean bean : identityCards) {
						if (bean.getId().equals(sentId)) {
							bean.setIsDefault("1");
						} else {
							bean.setIsDefault("0");
						}
					}

					// defaultId is cleared only when no newer id replaced it while the request
					// ran.
					if (TextUtils.equals(defaultId, sentId)) {
						defaultId = null;
					}
					adapter.notifyDataSetChanged();

				}
			}
		};

		taskPool.execute(loadTask);
	}

	Dialog confirmDialog;

	/**
	 * Builds and shows a two-button dialog whose confirm action dismisses it and runs deleteTask
	 * with the current deleteId.
	 */
	void showDeleteConfirm(final IdentityCardResBean bean) {
		confirmDialog = new CommonTwoButtonsDialog(context, R.style.call_400_dialog, "您确定要删除该身份证信息吗？",
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						confirmDialog.dismiss();
						taskPool.execute(deleteTask);
					}
				});
		confirmDialog.show();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Pairs with registerRefreshReceiver in onCreate, so the receiver is unregistered when the
		// activity is destroyed.
		unregisterReceiver(refreshReceiver);
	}

	private void initReceiver() {

		registerRefreshReceiver();
	}

	IdentityCardListRefreshReceiver refreshReceiver;

	private void registerRefreshReceiver() {
		refreshReceiver = new IdentityCardListRefreshReceiver(this);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.lanritia.android.member.activities.user.USER_IDENTITYCARD_LIST_REFRESH");

		// 注册广播
		registerReceiver(refreshReceiver, myIntentFilter);
	}

	/**
	 * Static receiver that holds the activity explicitly and reruns its load task when the refresh
	 * action arrives.
	 */
	public static class IdentityCardListRefreshReceiver extends BroadcastReceiver {

		final UserIdentityCardListActivity activity;

		public IdentityCardListRefreshReceiver(UserIdentityCardListActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Nothing reloads once the activity is finishing; the action check repeats what the
			// intent filter already requires.
			if(!activity.isFinishing())
				if(intent.getAction().equals("com.lanritia.android.member.activities.user.USER_IDENTITYCARD_LIST_REFRESH"))
					activity.taskPool.execute(activity.loadTask);
		}
	}

}
