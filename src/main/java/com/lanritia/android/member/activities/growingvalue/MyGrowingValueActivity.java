/*
 * Shows the member's growth value, the current level on a five-step bar and that level's
 * privileges in a grid. onCreate builds MyGrowingValueData, reads the User parcel from the intent
 * and sets up the views from it, then starts MyGrowingValueRequest. updateLevel maps a growth
 * value to a level index using five thresholds and switches the grid's privileges to that level.
 * requestGrowthData is the cache path and runs only for a logged-in user. Tapping the detail text
 * opens GrowingRecordActivity.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.growingvalue.adapter.EquityGridViewAdapter;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 我的成长值activity
 * 
 */
public class MyGrowingValueActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	static int MAX_GROWING_VALUE = 10000000;
	private NoScrollGridView gridView;
	TextView growingValueText;// 成长值
	private ScrollView scrollView;

	private TextView descriptionText;// 等级描述
	private TextView levelText;// 等级
	private TextView seeDetailView;
	private ArrayList<ImageView> levelImages;
	private EquityGridViewAdapter equityAdapter;
	private final Handler handler = new Handler();
	private User user;

	/**
	 * Holds the thresholds, level names and per-level privilege lists that updateLevel reads.
	 */
	MyGrowingValueData growthLevelInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growingvalue_home_activity);
		// Level data must exist before initViews, which passes its privileges to the grid adapter.
		initLevelInfo();
		// The user may be absent, in which case the growth-value text is left unset.
		user = getIntent().getParcelableExtra("user");
		initViews();
		// The request is started last, once the views are in place, with an empty BaseReq.
		new MyGrowingValueRequest(this, this).execute(new BaseReq());
	}

	private void initLevelInfo() {
		this.growthLevelInfo = new MyGrowingValueData(this);
	}
	
	final void requestGrowthData(){
		if (isLoggedIn()) {// 已登陆
			MyGrowingValueCacheLoader loader = new MyGrowingValueCacheLoader(this);
			loader.execute();
		}
	}

	private void initViews() {
		// 0 is View.VISIBLE.
		super.setTitleBarVisibility(0);
		super.setLeftButtonVisibility(View.VISIBLE);
		super.setTitleRes(R.string.my_growing_value);
		seeDetailView = (TextView) findViewById(R.id.seedetailid);
		growingValueText = (TextView) findViewById(R.id.growingvalue);
		gridView = (NoScrollGridView) findViewById(R.id.gridview);
		equityAdapter = new EquityGridViewAdapter(this, growthLevelInfo.getPrivileges());
		gridView.setAdapter(equityAdapter);

		if (user != null) {
			if (user.getGrowthValue() != null) {
				// The value is shown followed by the dot string resource.
				growingValueText.setText(user.getGrowthValue()
						+ getResources().getString(R.string.dot));
			}
		}
		// The activity itself is the click listener; onClick passes to the base class first, then
		// handles the detail view.
		seeDetailView.setOnClickListener(this);
	}

	private void showLevelImage(int position) {
		// Hides every level image and then shows the one at position, which must be a valid index.
		if (!levelImages.isEmpty()) {
			for (ImageView imageView : levelImages) {
				imageView.setVisibility(View.INVISIBLE);
			}
			levelImages.get(position).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Only the detail view is handled here; other clicks reach only the base class.
		case R.id.seedetailid:
			startActivity(new Intent(this, GrowingRecordActivity.class));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	/**
	 * 更新成长值等级
	 * @param growingValue
	 * @return 等级下标, 未匹配时返回null
	 */
	final Integer updateLevel(int growingValue){
		Integer level = null;
		ArrayList<String> levelValues = growthLevelInfo.getLevelValues();
		ArrayList<String> levelNames = growthLevelInfo.getLevelNames();

		// Needs at least five ascending thresholds that parse as integers, plus at least five
		// names; fewer entries throw on get, and non-numeric text throws NumberFormatException.
		if(levelValues != null && !levelValues.isEmpty()){
			
			ImageView img = (ImageView) findViewById(R.id.level_img);
			LinearLayout levelImg = (LinearLayout) findViewById(R.id.level_layout);
			LinearLayout levelBlankImg = (LinearLayout) findViewById(R.id.level_blank_layout);
			LinearLayout.LayoutParams levelImgParams = (LinearLayout.LayoutParams) levelImg
					.getLayoutParams();
			LinearLayout.LayoutParams levelBlankParams = (LinearLayout.LayoutParams) levelBlankImg
					.getLayoutParams();
			
			TextView values1 = (TextView) findViewById(R.id.value1);
			TextView values2 = (TextView) findViewById(R.id.value2);
			TextView values3 = (TextView) findViewById(R.id.value3);
			TextView values4 = (TextView) findViewById(R.id.value4);
			TextView values5 = (TextView) findViewById(R.id.value5);

			values1.setText(levelValues.get(0));
			values2.setText(levelValues.get(1));
			values3.setText(levelValues.get(2));
			values4.setText(levelValues.get(3));
			values5.setText(levelValues.get(4));

			// Each band runs from one threshold up to, but not including, the next. With
			// thresholds 0, 500, 2000, 5000, 10000, a value of 1200 is level 1: the bar weight is
			// 2 of 5, and the hint gets 2000 - 1200 = 800 with the third name. Values below the
			// first threshold match no band, so level stays null.
			if (growingValue >= Integer.valueOf(levelValues.get(0))
					&& growingValue < Integer.valueOf(levelValues.get(1))) {
				level = 0;
				// The filled and blank weights always add up to 5, so the bar fills one fifth per
				// level.
				levelImgParams.weight = 1f;
				levelBlankParams.weight = 4f;
				levelImg.setLayoutParams(levelImgParams);
				levelBlankImg.setLayoutParams(levelBlankParams);
				img.setImageResource(R.drawable.growing_lvone);
				showNextLevelHint(Integer.valueOf(levelValues.get(1))
						- growingValue, levelNames.get(1));
			} else if (growingValue >= Integer.valueOf(levelValues.get(1))
					&& growingValue < Integer.valueOf(levelValues.get(2))) {
				level = 1;
				levelImgParams.weight = 2f;
				levelBlankParams.weight = 3f;
				levelImg.setLayoutParams(levelImgParams);
				levelBlankImg.setLayoutParams(levelBlankParams);
				img.setImageResource(R.drawable.growing_lvtwo);
				showNextLevelHint(Integer.valueOf(levelValues.get(2))
						- growingValue, levelNames.get(2));
			} else if (growingValue >= Integer.valueOf(levelValues.get(2))
					&& growingValue < Integer.valueOf(levelValues.get(3))) {
				level = 2;
				levelImgParams.weight = 3f;
				levelBlankParams.weight = 2f;
				levelImg.setLayoutParams(levelImgParams);
				levelBlankImg.setLayoutParams(levelBlankParams);
				img.setImageResource(R.drawable.growing_lvthree);
				showNextLevelHint(Integer.valueOf(levelValues.get(3))
						- growingValue, levelNames.get(3));
			} else if (growingValue >= Integer.valueOf(levelValues.get(3))
					&& growingValue < Integer.valueOf(levelValues.get(4))) {
				level = 3;
				levelImgParams.weight = 4f;
				levelBlankParams.weight = 1f;
				levelImg.setLayoutParams(levelImgParams);
				levelBlankImg.setLayoutParams(levelBlankParams);
				img.setImageResource(R.drawable.growing_lvfour);
				showNextLevelHint(Integer.valueOf(levelValues.get(4))
						- growingValue, levelNames.get(4));
			}else if (growingValue >= Integer.valueOf(levelValues.get(4))) {
				// The top level fills the whole bar and gets no next-level hint.
				level = 4;
				levelImgParams.weight = 5f;
				levelBlankParams.weight = 0f;
				levelImg.setLayoutParams(levelImgParams);
				levelBlankImg.setLayoutParams(levelBlankParams);
				img.setImageResource(R.drawable.growing_lvfive);
			}
		}
		// The grid shows the privileges of the member's level.
		if (level != null && growthLevelInfo.getPrivilegeLists().get(level) != null) {
			// Runs only when a level matched and a privilege list exists for it; otherwise the
			// grid keeps its earlier privileges.
			growthLevelInfo.setPrivileges(growthLevelInfo.getPrivilegeLists().get(level));
			equityAdapter.notifyDataSetChanged();
		}
		return level;
	}


	/**
	 * 下一等级差多少成长值提示
	 */
	private void showNextLevelHint(int nextLevelInterval,
			String nextLevelName) {
	}
}
