/*
 * Lets the user pick a question reward from six preset buttons or a custom input field, and checks
 * that reward against the user's point balance. bindData takes a RemainPointRes. On code "100" it
 * shows the balance in pointsText and enables as many preset buttons as the balance allows; on any
 * other result it shows "--" and enables only the first button. Preset clicks go through onClick
 * to applyReward. The custom field's text, Done-key and focus listeners, plus selectReward and
 * restoreReward called from outside, all write the same shared state: rewardText, selectedIndex
 * and the selected/colour styling. validateReward then parses rewardText and pointsText when the
 * user submits.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.RemainPointRes;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;

public class KnowChooseRewardBlock implements View.OnClickListener, UiBlockContent {

	private static final String TAG = "KnowChooseRewardBlock";
	private final View rootView;
	private final boolean isRewardEnabled = false;

	final Context context;
	private TextView ruleText;
	private TextView pointsText;
	TextView rewardText;
	EditText customRewardEdit;

	/**
	 * Indexes 0 to 5 match the ids tv_reward_value_0 to tv_reward_value_5, because initViews adds
	 * them in that order; the same indexes are used as selectedIndex values.
	 */
	ArrayList<TextView> rewardButtons = new ArrayList<TextView>();
	/**
	 * Parallel to rewardButtons, filled once in initViews, so updateRewardButtons can put back
	 * each button's original background before greying some of them out.
	 */
	private final ArrayList<Drawable> defaultBackgrounds = new ArrayList<Drawable>();
	private int pendingIndex = 0;
	/**
	 * 0 to 5 means a preset button; 6 or 7 means the custom field, and every custom-field listener
	 * sets 7.
	 */
	int selectedIndex = 0;

	public KnowChooseRewardBlock(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		initViews();
	}

	public void setVisible(int visible) {
		if (rootView != null) {
			rootView.setVisibility(visible);
		}
	}

	public String getRewardText() {
		return rewardText.getText().toString();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Returns true only when rewardText parses as a long that does not exceed the balance in
	 * pointsText; each failure shows a toast and returns false. Example: reward "30" with points
	 * "25" gives 30 > 25, so the insufficient-points toast shows and the result is false. An empty
	 * or non-numeric reward throws in Long.valueOf and is caught.
	 */
	public boolean validateReward() {
		boolean result = false;
		long reward = 0;
		try {
			reward = Long.valueOf(getRewardText());
		} catch (Exception e) {
			result = false;
			Toast.makeText(context, "输入的悬赏值不正确", Toast.LENGTH_SHORT).show();
			return result;
		}
		String points = pointsText.getText().toString();
		// "--" is the placeholder bindData writes when loading fails, so it counts the same as
		// having no balance.
		if (TextUtils.isEmpty(points) || "--".equals(points)) {
			result = false;
			Toast.makeText(context, "积分加载不成功 暂无法悬赏 请稍后再试", Toast.LENGTH_SHORT).show();
			return result;
		} else {
			try {
				if (reward > Long.valueOf(points)) {
					result = false;
					Toast.makeText(context, "您的积分总额不足，答题可赚取更多积分", Toast.LENGTH_SHORT).show();
					return result;
				}else{
					result = true;
				}
			} catch (Exception e) {
				result = false;
				Toast.makeText(context, "积分加载不成功 暂无法悬赏 请稍后再试", Toast.LENGTH_SHORT).show();
				return result;
			}
		}
		return result;
	}
	
	/**
	 * Sets the text and highlights the given index only; it does not clear other highlights,
	 * change selectedIndex or fill the custom field. An index outside 0 to 7 only sets the text.
	 */
	public void restoreReward(String rewardContent,int selectIndex){
		rewardText.setText(rewardContent + "");
		if(selectIndex<=5&&selectIndex>=0){
			rewardButtons.get(selectIndex).setSelected(true);
			rewardButtons.get(selectIndex).setTextColor(context.getResources().getColor(R.color.white));
		}else if(selectIndex==6||selectIndex==7){
			customRewardEdit.setSelected(true);
			customRewardEdit.setTextColor(context.getResources().getColor(R.color.white));
		}
		
	}
	
	/**
	 * Clears every preset highlight first, then highlights the chosen one.
	 */
	public void selectReward(String reward,int selectIndex){
		rewardText.setText(reward + "");
		this.selectedIndex = selectIndex;
		for (TextView t : rewardButtons) {
			t.setSelected(false);
			t.setTextColor(context.getResources().getColor(R.color.b2_new));
		}
		
		if(selectedIndex<=5&&selectedIndex>=0){
			rewardButtons.get(selectIndex).setSelected(true);
			rewardButtons.get(selectIndex).setTextColor(context.getResources().getColor(R.color.white));
		}else if(selectedIndex==6||selectedIndex==7){
			customRewardEdit.setSelected(true);
			customRewardEdit.setTextColor(context.getResources().getColor(R.color.white));
			// Writing into the custom field fires its TextWatcher, which sets rewardText again and
			// sets selectedIndex to 7, so a passed index of 6 ends up stored as 7.
			customRewardEdit.setText(reward);
		}
	}
	
	/**
	 * init the Views in the root View
	 */
	private void initViews() {
		ruleText = (TextView) findView(R.id.tv_guifan);
		pointsText = (TextView) findView(R.id.tv_points);
		rewardText = (TextView) findView(R.id.tv_reward_value);

		// The adding order fixes the list index each button has, and updateRewardButtons depends
		// on that order.
		rewardButtons.add((TextView) findView(R.id.tv_reward_value_0));
		rewardButtons.add((TextView) findView(R.id.tv_reward_value_1));
		rewardButtons.add((TextView) findView(R.id.tv_reward_value_2));
		rewardButtons.add((TextView) findView(R.id.tv_reward_value_3));
		rewardButtons.add((TextView) findView(R.id.tv_reward_value_4));
		rewardButtons.add((TextView) findView(R.id.tv_reward_value_5));

		customRewardEdit = (EditText) findView(R.id.et_reward_value_7);

		ruleText.setOnClickListener(this);
		for (TextView textView : rewardButtons) {
			textView.setOnClickListener(this);
			// Each background is saved before anything can change it.
			defaultBackgrounds.add(textView.getBackground());
		}
		// Every edit copies the field's text into rewardText and marks the custom choice. The
		// preset highlights are cleared by the focus listener, not here.
		customRewardEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				rewardText.setText(s.toString());
				selectedIndex = 7;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		customRewardEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// The Done key commits the typed value and returns true to consume the
						// action; any other action returns false so the default handling runs.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							customRewardEdit.setSelected(true);
							selectedIndex = 7;
							rewardText.setText(customRewardEdit.getText().toString());
							hideKeyboard();
							return true;
						}
						return false;
					}
				});

		customRewardEdit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Focusing the field alone switches the selection to custom, before
						// anything is typed, by taking over rewardText and clearing the preset
						// highlights.
						if (hasFocus) {
							customRewardEdit.setHint("");
							customRewardEdit.setTextColor(context.getResources().getColor(R.color.white));
							for (TextView t : rewardButtons) {
								t.setSelected(false);
								t.setTextColor(context.getResources().getColor(R.color.b2_new));
							}
							customRewardEdit.setSelected(true);
							rewardText.setText(customRewardEdit.getText().toString());
							selectedIndex = 7;
						} else {
							// On focus loss only the hint and styling are reset; rewardText and
							// selectedIndex keep the custom value.
							customRewardEdit.setHint("自定义");
							customRewardEdit.setSelected(false);
							customRewardEdit.clearFocus();
							customRewardEdit.setTextColor(context.getResources().getColor(R.color.b2_new));
						}
					}
				});
	}
	
	final void hideKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the custom field's window token, so this works whichever view has focus in the same
		// window.
		inputMethodManager.hideSoftInputFromWindow(customRewardEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	

	@Override
	public <T> void bindData(T data) {
		// Any non-null data that is not a RemainPointRes throws ClassCastException; null goes to
		// the else branch.
		RemainPointRes bean = (RemainPointRes) data;
		if (bean!=null && !TextUtils.isEmpty(bean.getCode())&&bean.getCode().equals("100")) {
			pointsText.setText(bean.getValue());
			// The value must be numeric, because Long.valueOf throws NumberFormatException
			// otherwise.
			updateRewardButtons(Long.valueOf(bean.getValue().toString()));
		} else {
			pointsText.setText("--");
			updateRewardButtons(0);
		}
	}

	/**
	 * Disables every button and restores its saved background, then enables a leading run of
	 * buttons by the thresholds 10, 20, 30, 50 and 100 and greys out the rest. Example: 25 points
	 * falls in the under-30 branch, which enables buttons 0 to 2 and greys 3 to 5. Even under 10
	 * points, button 0 stays enabled.
	 */
	private void updateRewardButtons(long points) {
		for (TextView t : rewardButtons) {
			t.setEnabled(false);
			t.setBackgroundDrawable(defaultBackgrounds.get(rewardButtons.indexOf(t)));
		}
		if (points < 10) {
			rewardButtons.get(0).setEnabled(true);
			for (int i = 1; i < 6; i++) {
				rewardButtons.get(i).setBackgroundResource(
						R.drawable.selector_gray_btn_bg2);
			}
			
		}else if(points<20){
			rewardButtons.get(0).setEnabled(true);
			rewardButtons.get(1).setEnabled(true);
			for (int i = 2; i < 6; i++) {
				rewardButtons.get(i).setBackgroundResource(
						R.drawable.selector_gray_btn_bg2);
			}
		}else if(points<30){
			rewardButtons.get(0).setEnabled(true);
			rewardButtons.get(1).setEnabled(true);
			rewardButtons.get(2).setEnabled(true);
			for (int i = 3; i < 6; i++) {
				rewardButtons.get(i).setBackgroundResource(
						R.drawable.selector_gray_btn_bg2);
			}
		}else if(points<50){
			rewardButtons.get(0).setEnabled(true);
			rewardButtons.get(1).setEnabled(true);
			rewardButtons.get(2).setEnabled(true);
			rewardButtons.get(3).setEnabled(true);
			for (int i = 4; i < 6; i++) {
				rewardButtons.get(i).setBackgroundResource(
						R.drawable.selector_gray_btn_bg2);
			}
		}else if(points<100){
			rewardButtons.get(0).setEnabled(true);
			rewardButtons.get(1).setEnabled(true);
			rewardButtons.get(2).setEnabled(true);
			rewardButtons.get(3).setEnabled(true);
			rewardButtons.get(4).setEnabled(true);
			for (int i = 5; i < 6; i++) {
				rewardButtons.get(i).setBackgroundResource(
						R.drawable.selector_gray_btn_bg2);
			}
		}else if(points>=100){
			// From 100 points up, all six buttons are enabled and keep the default backgrounds set
			// by the reset loop above.
			for (TextView t : rewardButtons) {
				t.setEnabled(true);
			}
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	public <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_guifan:
			// The rules link opens a page whose URL is the application's HTTP base plus a fixed
			// path.
			Intent intent = new Intent(context, EventsDetailsActivity.class);
			intent.putExtra("url", BasicApplication.getInstance().getHttpUrl()
					+ "/html5/sns/know/ask_rules.html");
			context.startActivity(intent);
			break;
		case R.id.tv_reward_value_0:
			applyReward(R.id.tv_reward_value_0, 0);
			break;
		case R.id.tv_reward_value_1:
			applyReward(R.id.tv_reward_value_1, 1);
			break;
		case R.id.tv_reward_value_2:
			applyReward(R.id.tv_reward_value_2, 2);
			break;
		case R.id.tv_reward_value_3:
			applyReward(R.id.tv_reward_value_3, 3);
			break;
		case R.id.tv_reward_value_4:
			applyReward(R.id.tv_reward_value_4, 4);
			break;
		case R.id.tv_reward_value_5:
			applyReward(R.id.tv_reward_value_5, 5);
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing the custom field comes first because its TextWatcher sets rewardText to "" and
	 * selectedIndex to 7; the two assignments below then overwrite both with the preset values.
	 */
	private void applyReward(int res, int selectId) {
		hideKeyboard();
		customRewardEdit.setText("");
		for (TextView t : rewardButtons) {
			t.setSelected(false);
			t.setTextColor(context.getResources().getColor(R.color.b2_new));
		}
		// The reward value is the tapped button's own label text.
		rewardText.setText(((TextView) findView(res)).getText());
		this.selectedIndex = selectId;
		((TextView) findView(res)).setSelected(true);
		((TextView) findView(res)).setTextColor(context.getResources().getColor(R.color.white));
		customRewardEdit.setSelected(false);
		// clearFocus also fires the focus listener's lost-focus branch, which puts back the hint.
		customRewardEdit.clearFocus();
		customRewardEdit.setTextColor(context.getResources().getColor(R.color.b2_new));
	}

}
