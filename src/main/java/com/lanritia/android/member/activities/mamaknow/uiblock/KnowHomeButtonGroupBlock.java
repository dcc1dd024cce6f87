/*
 * Drives the filter bar above a home list: three radio buttons (new, high reward, hot), a state
 * panel with unsolved and solved options that belongs to high reward, and a space area. onClick
 * updates the selected styling, filterMode and panel visibility, and calls the HomeFilterListener.
 * The RadioGroup's check-change listener also toggles the panel and resets clickCount. setListener
 * must be called before the new, high or hot buttons are clicked, since onClick calls the listener
 * without a null check.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class KnowHomeButtonGroupBlock implements View.OnClickListener,
		UiBlockContent {

	private final View rootView;

	private final Context context;

	private View groupLayout;
	View stateLayout;
	private View spaceLayout;

	public RadioButton newButton;
	public RadioButton hotButton;
	public RadioButton highButton;
	public RadioButton featuredButton;

	private ImageView sofaFlag;
	private RadioGroup radioGroup;
	private TextView unsolvedText;
	private TextView solvedText;
	/**
	 * Screen width passed in; setSofaFlagMargin uses it to place the sofa flag.
	 */
	private int width;
	private HomeFilterListener listener;

	/**
	 * Counts clicks handled by onClick; any checked-state change resets it to 0.
	 */
	int clickCount = 0;
	/**
	 * Values: 0 is new, 1 is high reward unsolved, 2 is high reward solved, 4 is hot. The high and
	 * hot branches use it to tell whether the user is already inside that group.
	 */
	private int filterMode = 0;

	public KnowHomeButtonGroupBlock(View rootView, int w) {
		this.rootView = rootView;
		this.context = this.rootView.getContext();
		this.width = w;
		initViews();
	}
	
	public void setListener(HomeFilterListener listener){
		this.listener = listener;
	}
	
	public boolean isStateVisible(){
		return stateLayout.getVisibility()==View.VISIBLE;
	}

	private void initViews() {
		groupLayout = findView(R.id.radio_group_layout);
		radioGroup = (RadioGroup) findChildView(groupLayout, R.id.know_home_group_radio_group);
		newButton = (RadioButton) findChildView(groupLayout, R.id.new_btn);
		newButton.setOnClickListener(this);
		highButton = (RadioButton) findChildView(groupLayout, R.id.high_btn);
		highButton.setOnClickListener(this);
		hotButton = (RadioButton) findChildView(groupLayout, R.id.hot_btn);
		hotButton.setOnClickListener(this);
		spaceLayout = findView(R.id.space_layout);
		spaceLayout.setOnClickListener(this);

		newButton.setSelected(true);

		// stateLayout is assigned further down in initViews; this callback only reads it when a
		// checked state changes.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						clickCount = 0;
						switch (group.getCheckedRadioButtonId()) {
						case R.id.new_btn:
							if (stateLayout.getVisibility() == View.VISIBLE) {
								stateLayout.setVisibility(View.GONE);
							}
							break;
						case R.id.high_btn:
							stateLayout.setVisibility(View.VISIBLE);
							break;
						case R.id.hot_btn:
							stateLayout.setVisibility(View.GONE);
							break;
						}
					}
				});

		stateLayout = findView(R.id.ll_state);
		unsolvedText = (TextView) findChildView(stateLayout, R.id.tv_unsolved);
		unsolvedText.setOnClickListener(this);
		solvedText = (TextView) findChildView(stateLayout, R.id.tv_solved);
		solvedText.setOnClickListener(this);
		
		// The root view also routes clicks here; they count in clickCount and change nothing else
		// unless the root's id matches a case.
		rootView.setOnClickListener(this);

		sofaFlag = (ImageView) findChildView(groupLayout, R.id.flag_sofa);
	}

	private void setSofaFlagMargin(ImageView iv) {
		RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
		// The left margin is three quarters of width plus a dimension offset. Example: width 1080
		// gives 810 plus that offset.
		rp.leftMargin = width * 3 / 4
				+ context.getResources().getDimensionPixelOffset(R.dimen.ddiy10);
		iv.setLayoutParams(rp);
	}

	private void setButtonIcon(Button b, int res) {
		Drawable drawableMore = context.getResources().getDrawable(res);
		// setCompoundDrawables draws nothing without bounds, so the bounds are set from the
		// drawable's minimum size.
		drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(),
				drawableMore.getMinimumHeight());
		b.setCompoundDrawables(null, null, drawableMore, null);
	}

	@Override
	public <T> void bindData(T data) {
	}

	@Override
	public View getView() {
		return rootView;
	}

	private <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	private <T extends View> T findChildView(View parentView, int id) {
		return (T) parentView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		clickCount++;
		switch (v.getId()) {
		case R.id.new_btn:
			newButton.setSelected(true);
			hotButton.setSelected(false);
			highButton.setSelected(false);

			filterMode = 0;

			if (stateLayout.getVisibility() == View.VISIBLE) {
				stateLayout.setVisibility(View.GONE);
			}
			// check() fires the check-change listener, which sets clickCount back to 0.
			radioGroup.check(R.id.new_btn);
			listener.onNewSelected();
			break;
		case R.id.high_btn:
			newButton.setSelected(false);
			highButton.setSelected(true);
			hotButton.setSelected(false);

			stateLayout.setVisibility(View.VISIBLE);
			// A repeat tap while already in high reward (1 or 2) keeps the unsolved/solved choice
			// and does not notify. From any other mode it starts at unsolved (1) and calls
			// onHighRewardSelected once.
			if(1==filterMode||2==filterMode){
				
			}else{
				filterMode = 1;
				listener.onHighRewardSelected();
			}
			break;
		case R.id.hot_btn:
			newButton.setSelected(false);
			highButton.setSelected(false);
			hotButton.setSelected(true);

			stateLayout.setVisibility(View.GONE);
			// Only a tap from outside the hot group sets mode 4 and calls onHotSelected.
			if(3==filterMode||4==filterMode){
				
			}else{
				filterMode = 4;
				listener.onHotSelected();
			}
			break;
		case R.id.tv_unsolved:
			// Choosing unsolved or solved closes the panel and changes filterMode only while high
			// reward is checked; the listener is not notified here.
			stateLayout.setVisibility(View.GONE);
			if(highButton.isChecked())
			{
				filterMode = 1;
			}
			break;
		case R.id.tv_solved:
			stateLayout.setVisibility(View.GONE);
			if(highButton.isChecked())
			{
				filterMode = 2;
			}
			break;
		case R.id.space_layout:
			// Tapping the space area closes an open state panel.
			if (stateLayout.getVisibility() == View.VISIBLE) {
				stateLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

}
