/*
 * Controls the order screen's bottom bar: the total amount, an optional discount line and the
 * submit button, whose click handler is supplied by the caller. setData fills both texts and then
 * reveals the bar. The button can be disabled and re-enabled around a submission.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;

public class Y_SubmitOrderBottomBlock implements Y_UIBlock {
	View container;
	Context mContext;
	TextView tv_total_cost,tv_discount;
	Button submit;
	
	/**
	 * This constructor leaves every view null, so only the null-guarded button methods do nothing
	 * instead of failing.
	 */
	public Y_SubmitOrderBottomBlock(){
		
	}
	
	
	public Y_SubmitOrderBottomBlock(View view,View.OnClickListener sumitClick){
		container=view;
		mContext = view.getContext();
		tv_total_cost = (TextView) container.findViewById(R.id.tv_total_cost);
		tv_discount = (TextView) container.findViewById(R.id.tv_discount);
		submit = (Button) container.findViewById(R.id.button_sumit_order);
		// The supplied listener runs only while the button is enabled.
		submit.setOnClickListener(sumitClick);
	}
	

	@Override
	public <T> void update(T t) {
		
	}

	@Override
	public View getContentView() {
		return null;
	}

	/**
	 * 更新底部合计金额信息
	 * @param cost 总计金额
	 * @param discount 优惠信息
	 */
	public void setData(String cost, String discount){
		setTotalCost(cost);
		setDiscount(discount);
		// The bar is made visible only after both texts are set.
		container.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 修改优惠信息
	 * @param discount
	 */
	public void setDiscount(String discount){
		// A null or empty discount hides the line instead of showing an empty label.
		if(TextUtils.isEmpty(discount)){
			tv_discount.setVisibility(View.GONE);
		}else{
			tv_discount.setText(discount);
			tv_discount.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置提交按钮灰色
	 */
	public void disableSubmitButton(){
		// Both clickable and enabled are changed, so the button stops receiving clicks and also
		// takes its disabled look.
		if(null != submit){
			submit.setClickable(false);
			submit.setEnabled(false);
		}
	}
	
	/**
	 * 恢复提交按钮可用
	 */
	public void enableSubmitButton(){
		if(null != submit){
			submit.setEnabled(true);
			submit.setClickable(true);
		}
	}
	
	/**
	 * 更新合计金额
	 * @param cost
	 */
	public  void setTotalCost(String cost){
		tv_total_cost.setText(cost);
	}
	
	public void hideDiscount(){
		tv_discount.setVisibility(View.GONE);
	}
}
