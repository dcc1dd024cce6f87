/*
 * Base activity with a title bar and swipeable tabs, keeping a RadioGroup of generated tabs in
 * step with a ViewPager of fragments. setContentView finds the bar views, lets the subclass call
 * addTab for each page, then attaches an adapter over the fragments list. The tab at list index i
 * gets view id i+1, which lets onCheckedChanged and onPageSelected translate between tab and page
 * in both directions.
 */
package com.lanritia.android.member.frags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏和可滑动标签页的Fragment容器。子类在onCreate中调用setContentView，
 * 布局须包含标题栏、标签组slidegroup_tab_indicator和ViewPager slidegroup_pager；
 * 子类在addTabs中用addTab添加标签页。
 */
public abstract class BaseSlideFragActivity extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener {

	private View leftView;
	private TextView titleView;
	private TextView rightTextView;
	/** 标题栏右侧图标 */
	protected ImageView iconView;
	private ImageView secondIconView;
	private RadioGroup tabGroup;
	private ViewPager pager;

	private final List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		leftView = findViewById(R.id.mkt_top_left_btn);
		titleView = (TextView) findViewById(R.id.menutitle);
		rightTextView = (TextView) findViewById(R.id.mkt_top_right_btn);
		iconView = (ImageView) findViewById(R.id.mkt_top_right_img_btn);
		secondIconView = (ImageView) findViewById(R.id._top_right_img_btn);
		tabGroup = (RadioGroup) findViewById(R.id.slidegroup_tab_indicator);
		pager = (ViewPager) findViewById(R.id.slidegroup_pager);

		// Every one of these views must be in the subclass layout. findViewById returns null for a
		// missing id, and these calls would then throw.
		leftView.setOnClickListener(this);
		iconView.setOnClickListener(this);
		secondIconView.setOnClickListener(this);
		tabGroup.setOnCheckedChangeListener(this);

		// addTabs must run before setAdapter so that the adapter's first getCount sees every page.
		// It must also run after pager is found, since addTab uses pager.getId().
		addTabs();
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		pager.setOnPageChangeListener(this);
	}

	/**
	 * 添加标签页
	 */
	protected abstract void addTabs();

	protected void addTab(String title, Class<? extends Fragment> fragClass, Bundle args) {
		// FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
		// id>:<position>. Looking up the tag for the next position reuses a fragment the
		// FragmentManager restored after recreation, instead of creating a second one.
		Fragment restored = getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + pager.getId() + ":" + fragments.size());
		fragments.add(restored != null ? restored
				: Fragment.instantiate(this, fragClass.getName(), args));
		RadioButton tab = new RadioButton(this);
		// The id is set after the add, so the first tab gets id 1 and the second id 2. RadioGroup
		// reports -1 for no selection, which onCheckedChanged skips through its checkedId > 0
		// test.
		tab.setId(fragments.size());
		tab.setText(title);
		tab.setButtonDrawable(android.R.color.transparent);
		tab.setGravity(android.view.Gravity.CENTER);
		tabGroup.addView(tab, new RadioGroup.LayoutParams(0,
				RadioGroup.LayoutParams.MATCH_PARENT, 1));
	}

	public void setTabIndex(int index) {
		// Out-of-range indexes do nothing. Otherwise pager and tabs move together; for example,
		// index 2 shows page 2 and checks tab id 3.
		if (index < 0 || index >= fragments.size())
			return;
		pager.setCurrentItem(index);
		tabGroup.check(index + 1);
	}

	/**
	 * 第index个标签页的Fragment，不存在时返回null
	 */
	public Fragment getFragment(int index) {
		return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
	}

	public int getAppVersionCode() {
		return AppInfo.getInstance(this).getLocalVersion();
	}

	public void setLeftViewVisibility(int visibility) {
		leftView.setVisibility(visibility);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setRightText(String text) {
		rightTextView.setText(text);
	}

	public void setRightBackground(int resId) {
		rightTextView.setBackgroundResource(resId);
	}

	public void setRightIcon(int resId) {
		iconView.setImageResource(resId);
		iconView.setVisibility(View.VISIBLE);
	}

	public void setSecondRightIcon(int resId) {
		secondIconView.setImageResource(resId);
		secondIconView.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击第二个右侧图标
	 */
	public void openExpertCenter() {
	}

	/**
	 * 点击右侧图标
	 */
	public void openAskRules() {
	}

	@Override
	public void onClick(View v) {
		if (v == leftView) {
			finish();
		} else if (v == iconView) {
			openAskRules();
		} else if (v == secondIconView) {
			openExpertCenter();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The position test ends the loop: onPageSelected checks the tab, which calls back here,
		// and since that page is already current it is not set again.
		if (checkedId > 0 && pager.getCurrentItem() != checkedId - 1)
			pager.setCurrentItem(checkedId - 1);
	}

	@Override
	public void onPageSelected(int position) {
		tabGroup.check(position + 1);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
