/*
 * Counts down to a product activity's start or end time and shows the remaining days, hours,
 * minutes and seconds. bindData looks up the four text views, stores the product and starts a
 * timer from the product's extra data. The timer updates the texts once per second until it ends,
 * then sets the finished flag. cancelCountdown stops the ticks early.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_ActExtraBean;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.DateUtils;

public class ProductCountdownBlock implements UiBlockContent{
	
	TextView dayView;
	TextView hourView;
	TextView minView;
	TextView secView;
	private CountDownTimer timer;
	private View view;
	private Context context;
	private Y_Product product;
	/**
	 * Filled on each tick as day, hour, minute and second, in that order.
	 */
	protected int[] timeParts;
	private boolean bound = false;
	boolean finished = false;
	public ProductCountdownBlock(View view) {
		this.view = view;
		context = this.view.getContext();
		
	}
	private void startCountdown(Y_ActExtraBean extra) {
		long now = Long.valueOf(extra.getServerTime());
		long actEndTime = Long.valueOf(extra.getActEndTime());
		long diff;
		//表示倒计时的是开始时间，否则为结束时间
		if("1".equals(product.getExtraBean().getActStatus())){
			long actStartTime = Long.valueOf(extra.getActStartTime());
			diff = DateUtils.nonNegativeDiff(now, actStartTime);
		}else{
			diff = DateUtils.nonNegativeDiff(now, actEndTime);
		}
		
		// A zero difference marks the block finished without creating a timer, so timer stays null
		// and no digits are written.
		if(diff == 0){
			finished = true;
		}else{
			// The difference is used as milliseconds, with one tick each second.
			timer = new CountDownTimer(diff, 1000) {
				
				public void onTick(long millisUntilFinished) {
					timeParts = DateUtils.splitDuration(millisUntilFinished);
					dayView.setText(""+timeParts[0]);
					// Pads single digits to two characters, so 7 hours shows as 07; days are not
					// padded.
					if(String.valueOf(timeParts[1]).length()<2){
						hourView.setText("0"+timeParts[1]);
					}else{
						hourView.setText(""+timeParts[1]);
					}
					if(String.valueOf(timeParts[2]).length()<2){
						minView.setText("0"+timeParts[2]);
					}else{
						minView.setText(""+timeParts[2]);
					}
					if(String.valueOf(timeParts[3]).length()<2){
						secView.setText("0"+timeParts[3]);
					}else{
						secView.setText(""+timeParts[3]);
					}
				}
				
				public void onFinish(){
					finished = true;
				}
				
			};
			
			timer.start();
			
		}
	}

	public void cancelCountdown() {
		if(timer!=null)timer.cancel();
		
	}

	@Override
	public <T> void bindData(T data) {
		if(data!=null){
			// The four views are looked up before the countdown starts, because the first tick
			// writes to them.
			bound = true;
			view.setVisibility(View.VISIBLE);
			dayView = (TextView) view.findViewById(R.id.tv_countdown_day);
			hourView = (TextView) view.findViewById(R.id.tv_countdown_hour);
			minView = (TextView) view.findViewById(R.id.tv_countdown_min);
			secView = (TextView) view.findViewById(R.id.tv_countdown_sec);
			product = (Y_Product) data;
			startCountdown(product.getExtraBean());
		}
		
	}

	@Override
	public View getView() {
		return view;
	}

	public void setVisibility(int visibility) {
		view.setVisibility(visibility);
	}

	public int getVisibility() {
		return view.getVisibility();
	}

	public boolean isBound() {
		return bound;
	}

	/**
	 * @return the finished
	 */
	public boolean isFinished() {
		return finished;
	}

	
	
}
