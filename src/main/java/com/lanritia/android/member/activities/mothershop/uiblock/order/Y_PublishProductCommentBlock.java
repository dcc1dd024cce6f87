/*
 * Builds one product's comment entry from an inflated layout: it shows the product's image, name,
 * price and quantity, and collects a star rating and free text. Editing the text turns the
 * comments activity's static auto-scroll flag off, and focusing the field turns it back on, so
 * every instance shares that flag. A rating change or a tap on the stars focuses the text field
 * and forces the keyboard open. update must run before getComment, because the product ID it
 * records is written into the returned request.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentReqBean;
import com.lanritia.android.member.activities.mamashop.util.Y_MamaShopFormatUtil;
import com.lanritia.android.member.activities.mothershop.Y_PublishOrderCommentsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.mothershop.TemnProdResBeanByOrder;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

public class Y_PublishProductCommentBlock implements Y_UIBlock{
	private final View container;
	private final ImageView icon;
	private final TextView name,desc,price,count,wordCount;
	private final RatingBar stars;
	private final EditText comment;
	
	@SuppressLint("NewApi") public Y_PublishProductCommentBlock(final Activity act,int index){
		// The layout is inflated without a parent, so the caller must add getContentView to its
		// own hierarchy.
		container = act.getLayoutInflater().inflate(R.layout.mama_shop_product_comment_item,null);
		icon = getView(R.id.iv_product_icon);
		name = getView(R.id.tv_product_name);
		desc = getView(R.id.tv_product_desc);
		price = getView(R.id.tv_product_price);
		count = getView(R.id.tv_product_count);
		wordCount = getView(R.id.tv_left_word_count);
		stars = getView(R.id.rb_product_stars);
		comment = getView(R.id.et_mama_shop_product_input_comment);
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
            	// The counter shows 500 minus the current length, so 120 typed characters display
            	// 380.
            	wordCount.setText(Html.fromHtml("还可以输入<font color=\"#FF6700\">" + (500 - s.length()) + "</font>字"));
            	
            	// The flag is static on the activity, so typing in any comment block affects
            	// scrolling for the whole screen.
            	Y_PublishOrderCommentsActivity.setScrollAutoScroll(false);
            }
        });
        
		stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Ratings below one are raised to one, so a submitted rating is never zero once
				// the user has touched the bar.
				if(rating < 1){
					ratingBar.setRating(1);
				}
				//评论星级有改变时，打开输入法
				showKeyBoard(act);
			}
		});
		
		comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			boolean first = true;
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Y_PublishOrderCommentsActivity.setScrollAutoScroll(true);
				LogUtil.error("Y_PublishProductCommentBlock", "hasFocus==" + hasFocus);
			}
		});
		
		stars.setOnTouchListener(new View.OnTouchListener() {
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
						
						// A release within 5 pixels of the press on both axes counts as a tap. A
						// longer drag changes the rating without this extra keyboard call.
						if(offsetY < 5 && offsetX < 5) {//如果是Click事件
							showKeyBoard(act);
						}
					break;
				}
				// Returning false leaves the event unconsumed, so the RatingBar still handles it
				// and updates its own rating.
				return false;
			}
		});
	}
	
	//打开键盘
	private void showKeyBoard(final Activity act){
		InputMethodManager imm = (InputMethodManager)act.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The field is focused first so that the forced soft input targets this block's field.
		comment.requestFocus();
		imm.showSoftInput(comment, InputMethodManager.SHOW_FORCED);
	}
	
	@Override
	public <T> void update(T t) {
		// Other types are ignored and leave the previous values and product ID in place.
		if(t instanceof TemnProdResBeanByOrder){
			TemnProdResBeanByOrder p = (TemnProdResBeanByOrder)t;
			productId = p.getProdId();
			// Image loading failures are caught and printed, so the text fields are still filled.
			try {
				BasicApplication.imageLoader.displayImage(p.getImgUrl(), icon);
			} catch (Exception e) {
				e.printStackTrace();
			}
			name.setText(p.getProdName());
			desc.setVisibility(View.GONE);
			price.setText(Y_MamaShopFormatUtil.formatPrice(NumberUtil.getDouble(p.getProdPrice())));
			count.setText(p.getProdNum()+"件");
		}
	}

	@Override
	public View getContentView() {
		return container;
	}
	
	/**
	 * Stays null until update receives a product bean.
	 */
	private String productId;
	
	public SubmitCommentReqBean getComment(){
		SubmitCommentReqBean result = new SubmitCommentReqBean();
		result.setPrdId(productId);
		result.setComment(comment.getText().toString());
		// The float rating is truncated to an int before being turned into a string, so 3.5
		// becomes "3".
		result.setPoint((int) stars.getRating()+"");
		return result;
	}
	
	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id){
		return (T)container.findViewById(id);
	}
}
