/*
 * Fills the submit-order address row from a receipt-address bean and routes taps on it to address
 * screens. bindData hides the block, then shows it only for a RecptAddrResBean. It writes the
 * receiver, phone and full address and moves the address line below the name. showNoAddressHint
 * does the reverse: it centers the address text vertically and shows a prompt. A tap opens
 * AddOrEditAddressActivity (request 190003) when the user info reports no saved address, and
 * OrderAddressActivity (request 190001) otherwise. The view's context must be an Activity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.AddOrEditAddressActivity;
import com.lanritia.android.member.activities.mothershop.OrderAddressActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class Y_SubmitOrderAddressBlock implements View.OnClickListener,
		UiBlockContent {

	Context context;
	RelativeLayout addressLayout;
	TextView nameView;
	TextView phoneView;
	TextView addressView;
	View view;

	/**
	 * The view must contain rl_address as a RelativeLayout and the tv_name, tv_phone and
	 * tv_address TextViews.
	 */
	public Y_SubmitOrderAddressBlock(View view) {
		this.view = view;
		context = view.getContext();
		addressLayout = (RelativeLayout) this.view
				.findViewById(R.id.rl_address);
		addressLayout.setOnClickListener(this);
		nameView = (TextView) this.view.findViewById(R.id.tv_name);
		phoneView = (TextView) this.view.findViewById(R.id.tv_phone);
		addressView = (TextView) this.view.findViewById(R.id.tv_address);
	}
	
	/**
	 * Leaves every field null, so any method that touches the views needs the other constructor.
	 */
	public Y_SubmitOrderAddressBlock() {
		
	}

	@Override
	public View getView() {
		// Returns null even though the row view is held.
		return null;
	}

	@Override
	public <T> void bindData(final T data) {
		// Hiding first means null or non-bean data leaves the block hidden. Texts from an earlier
		// binding stay in the hidden views.
		view.setVisibility(View.GONE);
		if(data != null && data instanceof RecptAddrResBean) {
			view.setVisibility(View.VISIBLE);
			RecptAddrResBean recptAddr = (RecptAddrResBean) data;
			setReceiverInfo(recptAddr.getReceiver(), recptAddr.getRecePhone(), recptAddr.getFullAddress());
			alignAddressBelowName();
		}

	}
	/**
	 * 设置收件人信息
	 */
	public void setReceiverInfo(String name,String phone,String addressInfo) {
		setNameText(name);
		setPhoneText(phone);
		setAddressText(addressInfo);
	}
	
	/**
	 * 设置地址
	 */
	private void setAddressText(String address) {
		addressView.setText(address);
	}
	
	/**
	 * 设置手机
	 */
	private void setPhoneText(String phone) {
		phoneView.setText(phone);
	}

	/**
	 * 设置姓名
	 */
	private void setNameText(String name) {
		nameView.setText(name);
	}
	
	/**
	 * 是否存在基本的收件人信息，包括姓名、手机和地址
	 */
	public boolean hasCompleteAddress() {
		// Checks the displayed text, not any bean. Text left from an earlier bind, or set through
		// setReceiverInfo, counts here, and so does the hint from showNoAddressHint once name and
		// phone hold text.
		return (!TextUtils.isEmpty(addressView.getText())
				&& !TextUtils.isEmpty(nameView.getText()) && !TextUtils
					.isEmpty(phoneView.getText()));
	}
	
	/**
	 * address 控件对齐于name控件下面
	 */
	private void alignAddressBelowName() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)addressView.getLayoutParams();
		// A value of 0 removes any CENTER_VERTICAL rule left by showNoAddressHint, so only the
		// BELOW rule positions the address.
		params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
		params.addRule(RelativeLayout.BELOW,R.id.tv_name);
		addressView.setLayoutParams(params);
	}

	/**
	 * 当无地址时，显示提示
	 */
	public void showNoAddressHint() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addressView
				.getLayoutParams();
		// -1 is RelativeLayout.TRUE, which turns centering on. Any BELOW rule set earlier stays in
		// place, and the name and phone texts are not cleared.
		params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		addressView.setLayoutParams(params);
		addressView.setText("你还未设置任何收货地址，请点击这里设置");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.rl_address:
			// The choice comes from the stored user info, not from what this block displays.
			if(UserInfo.getInstance(context).isUserHaveNoAddress()) {
				openAddAddress();
			} else {
				openAddressList();
			}
			break;
		default:
			break;
		}
		
	}
	
	private void openAddressList() {
		Intent intent = new Intent(context, OrderAddressActivity.class);
		((Activity)context).startActivityForResult(intent, 190001);
	}
	
	private void openAddAddress() {
		Intent intent = new Intent(context,AddOrEditAddressActivity.class);
		((Activity)context).startActivityForResult(intent, 190003);
	}
	
}
