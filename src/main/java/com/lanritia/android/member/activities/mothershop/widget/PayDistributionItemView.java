/*
 * Base LinearLayout for the payment and delivery rows, exposing init and setPayItem hooks that do
 * nothing here.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class PayDistributionItemView extends LinearLayout{

	private Activity mContext;
	
	public PayDistributionItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = (Activity)context;
	}
	
	public PayDistributionItemView(Context context) {
		super(context);
		mContext = (Activity)context;
	}
	
	/**
	 * Only this constructor calls init, and it does so before mContext is set; the other two leave
	 * init to the subclass.
	 */
	public PayDistributionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		mContext = (Activity)context;
	}

	protected void init(Context context) {
		
	}
	
	protected void setPayItem() {
		
	}
	
}
