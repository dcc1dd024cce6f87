/*
 * Two-option radio row that inflates the payment layout and relabels its buttons as either payment
 * or delivery choices. setPayItem records the mode and sets fixed labels. The callback is only
 * stored and returned through its getter and setter.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.widget.listview.HorizontalListView;

/**
 * Each constructor calls init before mContext is set.
 */
@SuppressLint("NewApi")
public class PayOrDistributionItemView extends LinearLayout{

	private Activity mContext;
	//true 代表支付　false代表配送
	private boolean isPayItem;
	
	public PayOrDistributionItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		mContext = (Activity)context;
	}
	
	public PayOrDistributionItemView(Context context) {
		super(context);
		init(context);
		mContext = (Activity)context;
	}
	
	public PayOrDistributionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		mContext = (Activity)context;
	}

	/**
	 * Runs from every constructor, so both buttons are looked up before setPayItem relabels them.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.submit_order_choice_pay_item, this);
		rb_1 = (RadioButton) findViewById(R.id.rb_1);
		rb_2 = (RadioButton) findViewById(R.id.rb_2);
	}
	
	
	public ShopPopupCallback getCheckedInterface() {
		return checkedInterface;
	}
	
	public void setCheckedInterface(ShopPopupCallback checkedInterface) {
		this.checkedInterface = checkedInterface;
	}
	
	/**
	 * 设置为支付或配送选项的文字
	 * @param isPayItem
	 */
	public void setPayItem(boolean isPayItem) {
		// The labels ignore any option data: true gives online payment and cash on delivery, and
		// false gives delivery and pickup.
		this.isPayItem = isPayItem;
		if(isPayItem){
			rb_1.setText("在线支付");
			rb_2.setText("货到付款");
		}else{
			rb_1.setText("送货");
			rb_2.setText("上门自提");
		}
	}
	
	ShopPopupCallback checkedInterface;

	private RadioGroup rg_pay_distribution;
	private RadioButton rb_1;
	private RadioButton rb_2;
	private TextView tv_tips;
	private HorizontalListView hlv_product;
	
}
