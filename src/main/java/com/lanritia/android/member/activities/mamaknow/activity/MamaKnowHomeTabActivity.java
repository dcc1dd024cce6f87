/*
 * Hosts the mother-knows home screen as a sliding tab activity with a single question-and-answer
 * tab. onCreate configures the title bar, with no left view, a blank transparent right text, a
 * resized help icon and a my-questions icon. The two overridden open methods send html5 paths to
 * MotherShopHomeController.clickAdvertisement to open the expert center and the asking rules.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.frags.BaseSlideFragActivity;
import com.lanritia.android.member.statistic.StatisticsUtil;

/**
 * 
 * 妈妈知道首页Tab
 * 
 * 
 */
public class MamaKnowHomeTabActivity extends BaseSlideFragActivity {
	
	private Activity activity;
	
	/**
	 * Relative html5 paths; the #auth=0 fragment is passed along unchanged with the path.
	 */
	public static final String CLASS_ROOM_URL = "/html5/sns/classRoom/classRoom.html#auth=0";
	
	public static final String DAILY_KNOW_LIST_URL = "/html5/sns/know/daily_knowList.html#auth=0";
	
	public static final String ASK_KNOW_LIST_URL = "/html5/sns/know/daily_knowList.html#auth=0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mamaknow_home_tab);
		
		activity = this;
		
		setLeftViewVisibility(View.GONE);
		setTitleText("妈妈知道");
		setRightText("");
		setRightBackground(R.color.transparent);
		
		// The icon view's layout params are cast to LinearLayout params, so its parent must be a
		// LinearLayout. The size and right margin come from dimension resources.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
		lp.width = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		lp.height = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.ddiy8);
		iconView.setLayoutParams(lp);
		setRightIcon(R.drawable.go_help);
		setSecondRightIcon(R.drawable.icon_myquestion);
		

	}
	
	@Override
	protected void addTabs() {
		// Only one tab is added, so index 0 is the only valid tab index.
		addTab("妈妈问答", MamaQAFrag.class, new Bundle());
		setTabIndex(0);
	}
	
	/**
	 * 专家中心
	 * 
	 */
	@Override
	public void openExpertCenter() {
		// Records a page-view statistic under its event code before opening the expert center
		// page.
		StatisticsUtil.addPV(this, "1180106");
		MotherShopHomeController.getInstance((Context) activity).clickAdvertisement(
				"/html5/sns/expertInquire/myCenter.html");
	}
	
	/**
	 * 打开妈妈知道需知
	 * 
	 */
	@Override
	public void openAskRules() {
		MotherShopHomeController.getInstance((Context) activity).clickAdvertisement(
				"/html5/sns/know/ask_rules.html");
	}
}
