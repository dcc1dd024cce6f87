/*
 * Wraps an existing shop review section with two star ratings, one for delivery speed and one for
 * service level, plus a text comment with a remaining-character counter. Like the product block,
 * typing clears and focusing sets the comments activity's static auto-scroll flag. Rating changes
 * and short taps on either bar focus the comment field and force the keyboard open. The caller
 * reads the results through getComment and the two star getters.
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
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;

public class Y_PublishShopCommentBlock implements Y_UIBlock{
	private final View container;
	private final RatingBar deliverySpeed,serviceLevel;
	private final TextView wordCount;
	private final EditText comment;
	
	/**
	 * The section view is supplied rather than inflated, so these IDs must exist inside it.
	 */
	public Y_PublishShopCommentBlock(View v){
		container = v;
		wordCount = getView(R.id.tv_shop_left_word_count);
		comment = getView(R.id.et_mama_shop_shop_input_comment);
		deliverySpeed = getView(R.id.rb_shop_delivery_stars);
		serviceLevel = getView(R.id.rb_shop_service_level_stars);
		
		comment.addTextChangedListener(new TextWatcher() {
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
            	// Same counter rule as the product block: 500 minus the length, so 480 characters
            	// show 20.
            	wordCount.setText(Html.fromHtml("还可以输入<font color=\"#FF6700\">" + (500 - s.length()) + "</font>字"));
            	Y_PublishOrderCommentsActivity.setScrollAutoScroll(false);
            }
        });
		
		comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Y_PublishOrderCommentsActivity.setScrollAutoScroll(true);
			}
		});
		deliverySpeed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Both bars clamp values below one up to one and then open the keyboard.
				if(rating < 1){
					ratingBar.setRating(1);
				}
				showKeyBoard(container.getContext());
			}
		});
		
		serviceLevel.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if(rating < 1){
					ratingBar.setRating(1);
				}
				showKeyBoard(container.getContext());
			}
		});
		
		deliverySpeed.setOnTouchListener(new View.OnTouchListener() {
			float x ;//DOWN事件的x坐标
			float y ;//DOWN事件的y坐标
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						x = event.getX();
						y = event.getY();
						break;
						
					case MotionEvent.ACTION_UP:
						//计算偏移量，刷选出Click事件
						int offsetX = (int) Math.abs(x - event.getX());
						int offsetY = (int) Math.abs(y - event.getY());
						
						// A tap is a release within 5 pixels of the press on both axes. Returning
						// false lets the bar keep handling the touch.
						if(offsetY < 5 && offsetX < 5) {//如果是Click事件
							showKeyBoard(container.getContext());
						}
					break;
				}
				return false;
			}
		});
		
		serviceLevel.setOnTouchListener(new View.OnTouchListener() {
			float x ;//DOWN事件的x坐标
			float y ;//DOWN事件的y坐标
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						x = event.getX();
						y = event.getY();
						break;
						
					case MotionEvent.ACTION_UP:
						//计算偏移量，刷选出Click事件
						int offsetX = (int) Math.abs(x - event.getX());
						int offsetY = (int) Math.abs(y - event.getY());
						
						if(offsetY < 5 && offsetX < 5) {//如果是Click事件
							showKeyBoard(container.getContext());
						}
					break;
				}
				return false;
			}
		});
		
	}
	
	//打开键盘
	private void showKeyBoard(Context act){
		InputMethodManager imm = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
		comment.requestFocus();
		imm.showSoftInput(comment, InputMethodManager.SHOW_FORCED);
	}
	
	public void showSpeedComment(boolean show){
		// Hiding removes the delivery row from the layout, but getDeliveryStars still reads the
		// bar's current value.
		container.findViewById(R.id.rl_speed_stars_container).setVisibility(show?View.VISIBLE:View.GONE);
	}

	@Override
	public <T> void update(T t) {
		
	}

	@Override
	public View getContentView() {
		return null;
	}
	
	public String getComment(){
		return comment.getText().toString();
	}

	public int getServiceStars() {
		// Ratings are truncated toward zero, so 4.5 stars return 4.
		return (int)serviceLevel.getRating();
	}

	public int getDeliveryStars() {
		return (int)deliverySpeed.getRating();
	}
	
	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id){
		return (T)container.findViewById(id);
	}

	/**
	 * @return the comment
	 */
	public View getCommentEditText() {
		return comment;
	}
	
}
