/*
 * Hosts two embedded FtfListActivity screens in a ViewPager, one listing activities the user
 * created and one those joined, kept in sync with a two-button RadioGroup. A LocalActivityManager
 * starts each embedded activity, and its decor view becomes a page. The host forwards its create,
 * resume, pause and destroy calls to the manager so the embedded screens follow the host's
 * lifecycle. The Y_User extra decides the header: for the logged-in user the title is 我的活动 and a
 * create button appears only for KOL users, while for anyone else the title uses that user's
 * nickname.
 */
package com.lanritia.android.member.activities.user;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfCreateOrEditActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_User;

import java.util.ArrayList;

public class UserRelevantFtfActvity extends BaseActivity {

	ViewPager viewPager;
	RadioGroup tabGroup;
	public static final String GROUP_KEY = "group";
	public static final String TYPE_KEY = "type";
	/**
	 * tab:我创建的
	 */
	public static final int TAB_CREATED = 0;
	/**
	 * tab:我参加的
	 */
	public static final int TAB_JOINED = 1;

	private Context context;
	LocalActivityManager localActivityManager = null;
	private Y_User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_relevant_ftf_layout);
		context = this;
		// The true argument selects single mode, in which the manager keeps at most one embedded
		// activity resumed.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		// The user whose activities are listed; it is passed to both pages and compared with the
		// logged-in user for the header.
		user = getIntent().getParcelableExtra("Y_User");
		refreshHeader();
		initViews();
		initPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}

	private void refreshHeader() {

		if (Y_User.isTheSameUser(user, UserInfo.getInstance(context)
				.getY_User())) {

			setTitleText("我的活动");
			setRightButtonBackground(R.drawable.selector_submit_order_header_bg);

			setRightButtonText("创建");
			// This second background call replaces the first, so the right button ends with a
			// transparent background.
			setRightButtonBackground(R.color.transparent);

			if (UserInfo.getInstance(getApplicationContext()).getUser().isKOL()) {
				setRightButtonVisibility(View.VISIBLE);
			} else {
				setRightButtonVisibility(View.GONE);
			}
		}else{
			setTitleText(user.getNickname()+"的活动");
			setRightButtonVisibility(View.GONE);
		}
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// join_btn selects page 1; any other checked id, including create_btn, selects
				// page 0.
				group.check(checkedId);
				if (checkedId == R.id.join_btn)
					viewPager.setCurrentItem(1, true);
				else
					viewPager.setCurrentItem(0, true);
			}
		});
	}

	private void initPager() {
		ArrayList<View> list = new ArrayList<View>();
		Intent createdIntent = new Intent(context, FtfListActivity.class);
		createdIntent.putExtra(GROUP_KEY, true);
		createdIntent.putExtra("Y_User", user);
		createdIntent.putExtra(TYPE_KEY, TAB_CREATED);
		createdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Page order matters: index 0 must be the created list and index 1 the joined list,
		// matching TAB_CREATED, TAB_JOINED and both radio mappings.
		list.add(createTabView("created", createdIntent));

		Intent joinedIntent = new Intent(context, FtfListActivity.class);
		joinedIntent.putExtra(GROUP_KEY, true);
		joinedIntent.putExtra("Y_User", user);
		joinedIntent.putExtra(TYPE_KEY, TAB_JOINED);
		createdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		list.add(createTabView("joined", joinedIntent));

		viewPager.setAdapter(new RelevantFtfPagerAdapter(this, list));

		viewPager.setCurrentItem(TAB_CREATED);
		// Swiping checks the matching radio button, whose listener then sets the pager to the page
		// it already shows.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					tabGroup.check(R.id.create_btn);
					break;
				case 1:
					tabGroup.check(R.id.join_btn);
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onRightButtonClick() {
		// The right button is made visible only for the logged-in user who is a KOL.
		super.onRightButtonClick();
		startActivity(new Intent(getApplicationContext(),
				FtfCreateOrEditActivity.class));
	}

	/**
	 * Starts the intent under the given id inside the manager and returns its window's decor view
	 * for use as a pager page.
	 */
	private View createTabView(String identify, Intent intent) {
		return localActivityManager.startActivity(identify, intent)
				.getDecorView();
	}
}
