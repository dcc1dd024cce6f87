/*
 * Shows the coupon line of a sub-order with one of three texts: a usable coupon with its title and
 * count, no usable coupon, or coupon not used. bindCoupon chooses the text and installs the root
 * click handler. That handler calls the CouponSelectListener only while the block is editable. The
 * listener and the editable flag are read at click time, so setListener and setEditable can be
 * called before or after binding.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class SubOrderCouponBlock implements UiBlockContent {
	
	private View root;
	private TextView descView;
	private TextView labelView;
	private TextView sumView;
	private ImageView bigSignView;
	/**
	 * This is read only by CouponClickListener.
	 */
	boolean showTip=true;
	/** 是否可以点击选择优惠券 */
	private boolean editable = true;
	

	private Y_Coupon coupon;

	CouponSelectListener listener;

	private Context context;
	
	public SubOrderCouponBlock(View view){
		root = view;
		context = root.getContext();
		labelView = (TextView) root.findViewById(R.id.tv_coupon_label);
		descView = (TextView) root.findViewById(R.id.tv_coupon_desc);
		sumView = (TextView) root.findViewById(R.id.tv_coupon_sum);
		bigSignView = (ImageView) root.findViewById(R.id.big_sign);
	}

	public void setListener(CouponSelectListener listener){
		this.listener = listener;
	}
    public void setShowTip(boolean showTip){
        this.showTip = showTip;
	}

	@Override
	public <T> void bindData(T data) {

	}
	/**
	 * A null coupon and a coupon that is not usable now both show the no-coupon text. Each call
	 * replaces the root click handler set by the previous call.
	 */
	public void bindCoupon(Y_Coupon coupon,int couponCount){

		this.coupon = coupon;
		if(coupon == null) {
			showNoCoupon();
		}else {
			root.setVisibility(View.VISIBLE);
			if(coupon.isUseableNow()) {
				labelView.setText("优惠券:");
				descView.setText(this.coupon.getTitle());
				
				// A count of 3 shows "3张可用". A count of zero or less still sets the text, but
				// hides it.
				if(couponCount>0) {
					sumView.setText(couponCount + "张可用");
					sumView.setVisibility(View.VISIBLE);
				}else {
					sumView.setText(couponCount + "张可用");
					sumView.setVisibility(View.GONE);
				}
			}else {
				labelView.setText("优惠券:");
				sumView.setVisibility(View.GONE);
				descView.setText("暂无可用优惠券");
			}
		}
		root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!=null && editable){
					listener.onSelect();
				}
			}
		});
	}
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void hide(){
		root.setVisibility(View.GONE);
	}
	/**
	 * This changes only the texts and the sum view. The bound coupon and the click handler stay as
	 * they were.
	 */
	public void showNoCouponUsed() {
		root.setVisibility(View.VISIBLE);
		labelView.setText("");
		descView.setText("不使用优惠券");
		if(sumView.getVisibility()==View.VISIBLE){
			sumView.setVisibility(View.GONE);
		}
	}
	public void showNoCoupon() {
		root.setVisibility(View.VISIBLE);
		labelView.setText("优惠券:");
		descView.setText("暂无可用优惠券");
		if(sumView.getVisibility()==View.VISIBLE){
			sumView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A non-null coupon must already be bound, because its description is read from the coupon
	 * field.
	 */
	private void showActivity() {
		root.setVisibility(View.VISIBLE);
		labelView.setText("活动:");
		descView.setText(this.coupon.getDesc());
		bigSignView.setVisibility(View.GONE);
	}

	@Override
	public View getView() {
		return root;
	}

	static class CouponClickListener implements View.OnClickListener {
		final SubOrderCouponBlock block;

		CouponClickListener(SubOrderCouponBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			// This gate uses showTip, not editable, and so ignores setEditable.
			if (this.block.showTip) {
				this.block.listener.onSelect();
			}
		}
	}
}
