/*
 * Shows the bottom bar of order submission, with an online amount, a cash amount, a tip and a
 * submit button. bindData shows the bar and passes an Info4SubmitOrder to showOrder. showOrder
 * sets the visibility of each amount line before it calls updateTipVisibility, which reads those
 * visibilities. The submit button forwards to the SubmitListener set through setListener or
 * setBlockListener, which both write the same field, so the later call wins.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.AppConstants;

import java.text.DecimalFormat;

public class SubmitOrderBottomBlock implements UiBlockContent {
	private TextView totalOnlineCostView;
	private TextView totalCashCostView;
	private TextView tipView;

	View root;

	Button submitButton;

	SubmitListener listener;

	private Context context;
	public void setListener(SubmitListener listener){
		this.listener = listener;
	}
	public void setBlockListener(SubmitListener listener){
		this.listener = listener;
	}
	public SubmitOrderBottomBlock(View view, View.OnClickListener onClickListener){
		root = view;
		context =root.getContext();

		totalOnlineCostView = (TextView) root.findViewById(R.id.tv_total_online_cost);
		totalCashCostView = (TextView) root.findViewById(R.id.tv_total_cash_cost);
		tipView = (TextView) root.findViewById(R.id.tv_tip);
		submitButton = (Button) root.findViewById(R.id.button_sumit_order);
		submitButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onSubmit();
				}
			}
		});
	}


	@Override
	public <T> void bindData(T data) {
		// The root is shown before the null check, so null shows the bar with whatever amounts it
		// already had. Data of any other type throws ClassCastException at the cast.
		root.setVisibility(View.VISIBLE);
		Info4SubmitOrder Info4SubmitOrder=(Info4SubmitOrder)data;
		if(data!=null){
			showOrder(Info4SubmitOrder);
		}
	}

	public void showOrder(Info4SubmitOrder order4submit) {
		// Each amount line is hidden when its value equals 0. Otherwise the value is formatted
		// with AppConstants.FORMAT_PRICE into its string resource.
		if(order4submit.getPayOnline()==0){
			totalOnlineCostView.setVisibility(View.GONE);
		}else {
			totalOnlineCostView.setVisibility(View.VISIBLE);
			totalOnlineCostView.setText(context.getString(R.string.submit_order_bottom_pay_online,new DecimalFormat(AppConstants.FORMAT_PRICE).format(order4submit.getPayOnline())));
		}

		if(order4submit.getPayCash()==0){
			totalCashCostView.setVisibility(View.GONE);
		}else {
			totalCashCostView.setVisibility(View.VISIBLE);
			totalCashCostView.setText(context.getString(R.string.submit_order_bottom_pay_cash,new DecimalFormat(AppConstants.FORMAT_PRICE).format(order4submit.getPayCash())));
		}

		// The tip is requested only for a just-delivery order with no delivery cost. For example,
		// with payOnline 12.5 and payCash 0, the cash line is hidden, so this request decides the
		// tip.
		if(order4submit.isJustDelivery()&&TextUtils.isEmpty(order4submit.getDeliveryCost())){
			updateTipVisibility(View.VISIBLE);
		}else {
			updateTipVisibility(View.GONE);
		}
	}

	/**
	 * The online line is reused for the points text and the cash line is hidden. The tip is left
	 * unchanged.
	 */
	public void showPointsPayment(String points){
		totalOnlineCostView.setVisibility(View.VISIBLE);
		totalOnlineCostView.setText("积分支付："+points);
		totalCashCostView.setVisibility(View.GONE);

	}

	/**
	 * Hides the tip when both amount lines are visible. Otherwise the tip takes the visibility
	 * that is passed.
	 */
	public void updateTipVisibility(int visibility) {
		if(totalCashCostView.getVisibility()==View.VISIBLE&&totalOnlineCostView.getVisibility()==View.VISIBLE){
			tipView.setVisibility(View.GONE);
		}else {
			tipView.setVisibility(visibility);
		}
	}


	@Override
	public View getView() {
		return root;
	}

	/**
	 * The null check guards against a layout without button_sumit_order. The same guard is in
	 * disableSubmit.
	 */
	public void enableSubmit() {
		if (submitButton != null){
			submitButton.setEnabled(true);
		}
	}

	public void disableSubmit() {
		if (submitButton != null){
			submitButton.setEnabled(false);
		}
	}

	static class SubmitClickListener implements View.OnClickListener {
		final SubmitOrderBottomBlock block;

		SubmitClickListener(SubmitOrderBottomBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			this.block.listener.onSubmit();
		}
	}
}
