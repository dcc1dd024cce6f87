/*
 * Bottom action bar of an order screen that shows either one full-width button or a pair of
 * buttons. The constructor inflates both variants once and keeps their views in a
 * BottomViewHolder. Each show method fills in text, color, background and click listener for one
 * variant and hides the other, so calling either one switches the bar.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;

/**
 * 需求：“我的订单”页面的订单操作栏。
 */
public class OrderDetailBottomLayout extends LinearLayout {

	private Context mContext;
	private BottomViewHolder mViewHolder;

	public OrderDetailBottomLayout(Context ctx, AttributeSet attr) {
		super(ctx, attr);
		mContext = ctx;
		// The holder must exist before initView, which writes the looked-up views into it.
		mViewHolder = new BottomViewHolder(this);
		initView();
	}

	private void initView() {
		// Inflated without a parent and then added, so the inflated root becomes this layout's
		// only child.
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.order_detail_bottom_layout, null);
		mViewHolder.firstLayout = (LinearLayout) mView
				.findViewById(R.id.linearLayout_order_oneButton);
		mViewHolder.secondLayout = (LinearLayout) mView
				.findViewById(R.id.linearLayout_order_twoButton);
		mViewHolder.firstButton = (Button) mView.findViewById(R.id.buttonOne);
		mViewHolder.secondButton = (Button) mView.findViewById(R.id.buttonTwo_1);
		mViewHolder.thirdButton = (Button) mView.findViewById(R.id.buttonTwo_2);
		addView(mView);
	}

	/**
	 * bg is a drawable resource id; the single button always gets white text.
	 */
	public void showOneButtonLayout(String text, int bg,
			OnClickListener listener) {
		mViewHolder.firstButton.setText(text);
		mViewHolder.firstButton.setTextColor(getResources().getColor(R.color.white));
		mViewHolder.firstButton.setBackgroundResource(bg);
		mViewHolder.firstLayout.setVisibility(View.VISIBLE);
		mViewHolder.secondLayout.setVisibility(View.GONE);
		mViewHolder.firstButton.setOnClickListener(listener);
	}

	/**
	 * The first button of the pair gets grey text and the second white; listener1 and listener2 go
	 * to them in that order.
	 */
	public void showTwoButtonLayout(String text1, String text2, int bg1,
			int bg2, OnClickListener listener1, OnClickListener listener2) {
		mViewHolder.secondButton.setText(text1);
		mViewHolder.thirdButton.setText(text2);
		mViewHolder.secondButton.setTextColor(getResources().getColor(R.color.silver_999999));
		mViewHolder.thirdButton.setTextColor(getResources().getColor(R.color.white));
		mViewHolder.secondButton.setBackgroundResource(bg1);
		mViewHolder.thirdButton.setBackgroundResource(bg2);
		mViewHolder.firstLayout.setVisibility(View.GONE);
		mViewHolder.secondLayout.setVisibility(View.VISIBLE);
		mViewHolder.secondButton.setOnClickListener(listener1);
		mViewHolder.thirdButton.setOnClickListener(listener2);
	}
}
