/*
 * Shows an order's total cost and an optional discount line, and wires the submit button to a
 * click listener the caller supplies. setTotals fills both texts and then makes the whole block
 * visible, while enableSubmit and disableSubmit toggle the button.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class OrderTotalBlock implements UiBlockContent{
	View view;
	Context context;
	TextView totalCostView;
	TextView discountView;
	Button submitButton;
	
	public OrderTotalBlock() {
	}
	
	/**
	 * The view must already contain the total, discount and submit widgets. The listener is
	 * attached once here, so later enable and disable calls only change whether it can fire.
	 */
	public OrderTotalBlock(View view,View.OnClickListener listener) {
		this.view = view;
		context = view.getContext();
		totalCostView = (TextView) this.view.findViewById(R.id.tv_total_cost);
		discountView = (TextView) this.view.findViewById(R.id.tv_discount);
		submitButton = (Button) this.view.findViewById(R.id.button_sumit_order);
		submitButton.setOnClickListener(listener);
		
	}

	@Override
	public <T> void bindData(T data) {
		
	}

	@Override
	public View getView() {
		return null;
	}
	
	public void setTotals(String totalCost,String discount){
		setTotalCost(totalCost);
		setDiscount(discount);
		view.setVisibility(View.VISIBLE);
	}

	
	/**
	 * An empty or null discount hides the discount line rather than showing blank text, so callers
	 * can pass null when there is no discount.
	 */
	public void setDiscount(String discount) {
		if(TextUtils.isEmpty(discount)){
			discountView.setVisibility(View.GONE);
		}else{
			discountView.setText(discount);
			discountView.setVisibility(View.VISIBLE);
		}
	}
	
	public void enableSubmit() {
		if(submitButton!=null){
			submitButton.setEnabled(true);
			submitButton.setClickable(true);
		}
	}
	
	public void disableSubmit() {
		if(submitButton!=null){
			submitButton.setClickable(false);
			submitButton.setEnabled(false);
		}
	}
	
	public void setTotalCost(String totalCost) {
		totalCostView.setText(totalCost);
	}

	public void hideDiscount() {
		discountView.setVisibility(View.GONE);
		
	}

}
