/*
 * Collects a shop review made of free text plus delivery and service star ratings, all of which
 * are read back through the getters. Typing updates a remaining-characters counter and turns off
 * the activity's auto-scroll, while a focus change turns it back on. Changing a rating, or tapping
 * a rating bar without dragging, focuses the text box and forces the soft keyboard open.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.Y_PublishOrderCommentsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class ShopCommentBlock implements UiBlockContent {
	private final EditText commentInput;
	private final RatingBar serviceRating;
	private final RatingBar deliveryRating;
	private final View root;
	final TextView wordCountView;

	public ShopCommentBlock(final View root){
		this.root = root;
		wordCountView = (TextView) findView(R.id.tv_shop_left_word_count);
		commentInput = findView(R.id.et_mama_shop_shop_input_comment);
		deliveryRating = (RatingBar) findView(R.id.rb_shop_delivery_stars);// 配送评分
		serviceRating = (RatingBar) findView(R.id.rb_shop_service_level_stars);// 客服评分

		commentInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The remaining count is 500 minus the current length. For example, 120 characters
				// show 380.
				wordCountView.setText(Html
						.fromHtml("还可以输入<font color=\"#FF6700\">"
								+ (500 - s.length()) + "</font>字"));
				Y_PublishOrderCommentsActivity.setScrollAutoScroll(false);
			}
		});

		commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			// This runs on both gaining and losing focus, so either one re-enables auto-scroll.
			public void onFocusChange(View v, boolean hasFocus) {
				// 在这里滚动
				Y_PublishOrderCommentsActivity.setScrollAutoScroll(true);
			}
		});
		
		
		// 配送
		deliveryRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// A rating below 1 is raised to 1, so the lowest rating a user can leave is one
				// star.
				if (rating < 1) {
					ratingBar.setRating(1);
				}
				showKeyboard(root.getContext());
			}
		});

		// 服务级别
		serviceRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				if (rating < 1) {
					ratingBar.setRating(1);
				}
				showKeyboard(root.getContext());
			}
		});
		
		
		// 给配送星星添加touch事件
		deliveryRating.setOnTouchListener(new View.OnTouchListener() {
			float downX;// 按下的x坐标
			float downY;// 按下的y坐标

			// Returning false leaves the touch to the RatingBar, so the stars still change. This
			// listener only watches for a tap.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 获取点下去的坐标
					downX = event.getX();
					downY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					// 获取手指抬起时的坐标
					float upX = event.getX();
					float upY = event.getY();
					// 开始点和抬起的点偏移小于5像素，说明是单击操作，不是拖动
					int absy = (int) Math.abs(downY - upY);
					int absx = (int) Math.abs(downX - upX);
					if (absy < 5 && absx < 5) {
						showKeyboard(root.getContext());
					}
					break;
				}
				return false;
			}
		});
		
		// 给服务评分 touch事件
		serviceRating.setOnTouchListener(new View.OnTouchListener() {
			float downX;// 按下的x坐标
			float downY;// 按下的y坐标

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 获取点下去的坐标
					downX = event.getX();
					downY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					// 获取手指抬起时的坐标
					float upX = event.getX();
					float upY = event.getY();
					// 开始点和抬起的点偏移小于5像素，说明是单击操作，不是拖动
					int absy = (int) Math.abs(downY - upY);
					int absx = (int) Math.abs(downX - upX);
					if (absy < 5 && absx < 5) {
						showKeyboard(root.getContext());
					}
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Focus is requested before showSoftInput so that the keyboard attaches to the comment box.
	 */
	private void showKeyboard(Context context) {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		commentInput.requestFocus();
		inputManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
	}

	public void setSpeedStarsVisible(boolean visible){
		View view = root.findViewById(R.id.rl_speed_stars_container);
		view.setVisibility(visible?View.VISIBLE:View.GONE);
		
	}

	/**
	 * Nothing is bound here. The block's state comes only from user input.
	 */
	@Override
	public <T> void bindData(T data) {
	}
	
	public String getComment(){
		return commentInput.getText().toString();
	}
	/**
	 * The float rating is truncated, so 3.5 stars report 3. The same applies to getDeliveryLevel.
	 */
	public int getServiceLevel(){
		return (int) serviceRating.getRating();
	}

	public int getDeliveryLevel(){
		return (int) deliveryRating.getRating();
	}

	@Override
	public View getView() {
		return null;
	}

	private <T extends View> T findView(int id){
		return (T) root.findViewById(id);
	}

	public View getCommentInput() {
		return commentInput;
	}

}
