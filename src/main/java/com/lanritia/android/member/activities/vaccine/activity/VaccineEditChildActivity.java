/*
 * Edits a child's profile in a short form built by a ChildInfoBlock. The child id comes from the
 * intent, or else from the last saved vaccine child; with neither and no children, the add-baby
 * screen opens and this page finishes. One task item fetches the user profile: get() calls the API
 * when the network is up, and update() stores a successful profile and rebinds the block. The
 * fetch runs at creation and again after every activity result. Leaving returns the child for
 * childId to the caller.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.user.AddOrModifyBabyActivity;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.activities.vaccine.uiblock.ChildInfoBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.sys.HomeReq;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 简化宝宝档案编辑
 */
public class VaccineEditChildActivity extends BaseActivity {
	private String childId;
	private ChildInfoBlock childBlock;
	private LinearLayout childContainer;

	private AbTaskQueue taskQueue;
	private AbTaskItem taskItem;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.vaccine_edit_child);
		setTitleText("宝宝档案编辑");
		initTaskQueue();
		initViews();

		// 首先尝试从intent中取得宝宝档案的id
		childId = getIntent().getStringExtra("childid");
		if (TextUtils.isEmpty(childId)) {// 如果不存在，再尝试从首选项中取得上次保存的宝宝id
			childId = SharedPrefsUtils.getVaccineString("vaccineChild", this);
		}

		// The page closes only when no id is found and the user has no children at all; otherwise
		// the block is bound, even to an empty id.
		if (TextUtils.isEmpty(childId)
				&& UserInfo.getInstance(activity).getUser().getChilds().size() == 0) {
			openAddBaby();
			finish();
		} else {
			initChildBlock();
		}
	}

	private void initViews() {
		childContainer = (LinearLayout) findViewById(R.id.ll_child_container);
	}

	private void initChildBlock() {
		childBlock = new ChildInfoBlock(childContainer);
		childBlock.setFinishOnSelect(true);
		childBlock.bindData(childId);
	}

	private void initTaskQueue() {
		taskQueue = AbTaskQueue.getInstance();
		if (taskItem == null) {
			taskItem = new AbTaskItem();
		}
		taskItem.listener = new AbTaskListener() {
			private GetProfileRes profile;

			@Override
			public void update() {
				handleProfileResult(profile);
			}

			@Override
			public void get() {
				profile = fetchProfile();
			}
		};
		taskQueue.execute(taskItem);
	}

	/**
	 * Returns null when offline, which handleProfileResult treats like a failed request.
	 */
	final GetProfileRes fetchProfile() {
		GetProfileRes profileRes = null;
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			HomeReq gpReq = new HomeReq();
			gpReq.setIntervalTime(0);
			gpReq.setIsNeedIntercept(true);
			profileRes = (GetProfileRes) UserApi.getInstance(getApplicationContext()).getUserProfile(gpReq);
		}
		return profileRes;
	}

	private void handleProfileResult(GetProfileRes result) {
		// Code "100" counts as success: the update time is stored in milliseconds, the user-info
		// changed flag is cleared, the profile is stored and the block is rebound. Any other
		// outcome, including a finishing page or a null result, asks UserAccountProfileActivity to
		// refresh user info.
		if (!this.isFinishing() && result != null && result.getCode().equals("100")) {
			try {
				long now = System.currentTimeMillis();
				SharedPrefsUtils.putCommonStringValue(getApplicationContext(),
						"last_profile_update_time", String.valueOf(now));
				UserInfo.getInstance(getApplicationContext()).setUserInfoChanged(false);
				UserInfo.getInstance(getApplicationContext()).setUser2(result);
				childBlock.bindData(childId);
			} catch (Exception e) {
				// An exception while storing leaves the remaining steps, such as rebinding,
				// undone.
				return;
			}
		} else {
			UserAccountProfileActivity.refreshUserInfo(true);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.bt_add_child:
				// Allows at most three children; the add screen opens only below that count.
				if (UserInfo.getInstance(activity).getUser().getChilds().size() < 3) {
					openAddBaby();
				} else {
					ToastUtil.showLongToast("您最多只能添加3个宝宝哦!");
				}
				break;
		}
	}

	private void openAddBaby() {
		// Request code 10000 is never checked; onActivityResult refetches for any result.
		startActivityForResult(new Intent(getApplicationContext(),
				AddOrModifyBabyActivity.class), 10000);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Returns the child found by childId with RESULT_OK, whether or not anything was edited.
		Child child = UserInfo.getInstance(activity).getUser().getChildByChildId(childId);
		this.setResult(RESULT_OK, new Intent().putExtra("child", child));
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores the request and result codes, so returning from the add-baby screen or any other
		// screen refetches the profile and rebinds the block.
		taskQueue.execute(taskItem);
	}
}
