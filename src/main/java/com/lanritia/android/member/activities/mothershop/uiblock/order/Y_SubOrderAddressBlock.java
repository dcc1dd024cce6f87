/*
 * Shows a sub-order's receiver name, phone and full address in a clickable row, or a placeholder
 * text when no address is bound. bindData stores the address. onClick then opens
 * OrderAddressActivity for a result with request code 190003 when no address is held, or 190001
 * otherwise, so the host's result handling can tell the two cases apart. The view's context must
 * be an Activity for those calls to work.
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
import com.lanritia.android.member.activities.mamashop.bean.Y_ReceiverAddress;
import com.lanritia.android.member.activities.mothershop.OrderAddressActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class Y_SubOrderAddressBlock implements View.OnClickListener,
		UiBlockContent {

	private Context context;
	private RelativeLayout addressLayout;
	private TextView nameView;
	private TextView phoneView;
	private TextView addressView;
	private View view;
	private Y_ReceiverAddress receiverAddress;

	/**
	 * The view must contain rl_address as a RelativeLayout plus the tv_name, tv_phone and
	 * tv_address TextViews.
	 */
	public Y_SubOrderAddressBlock(View view) {
		this.view = view;
		context = this.view.getContext();
		addressLayout = (RelativeLayout) this.view
				.findViewById(R.id.rl_address);
		addressLayout.setOnClickListener(this);
		nameView = (TextView) this.view.findViewById(R.id.tv_name);
		phoneView = (TextView) this.view.findViewById(R.id.tv_phone);
		addressView = (TextView) this.view.findViewById(R.id.tv_address);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public <T> void bindData(final T data) {
		// The block is made visible whether or not an address is bound.
		view.setVisibility(View.VISIBLE);
		// Any other data, null included, clears the stored address and shows the default
		// empty-address text, so the next tap takes the 190003 path.
		if(data != null && data instanceof Y_ReceiverAddress) {
			nameView.setVisibility(View.VISIBLE);
			phoneView.setVisibility(View.VISIBLE);
			addressView.setVisibility(View.VISIBLE);
			receiverAddress = (Y_ReceiverAddress) data;
			nameView.setText(receiverAddress.getReceiverName());
			phoneView.setText(receiverAddress.getPhone());
			addressView.setText(receiverAddress.getFullAddress());
		} else{
			receiverAddress = null;
			showMessage(null);
		}

	}
	
	private void alignAddressBelowName() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)addressView.getLayoutParams();
		params.addRule(RelativeLayout.BELOW,R.id.tv_name);
		addressView.setLayoutParams(params);
	}

	/**
	 * Hides name and phone and shows the empty-address string resource. A non-empty msg replaces
	 * that text. The stored address is left untouched, so taps still follow it.
	 */
	public void showMessage(String msg) {
		nameView.setVisibility(View.GONE);
		phoneView.setVisibility(View.GONE);
		addressView.setText(R.string.submit_order_address_isnull);
		if (!TextUtils.isEmpty(msg)) {
			addressView.setText(msg);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the address row triggers navigation.
		if (v.getId() == R.id.rl_address) {
			if (receiverAddress == null) {
				openAddAddress();
			} else {
				openAddressList();
			}
		}

	}

	private void openAddressList() {
		Intent i = new Intent(context, OrderAddressActivity.class);
		((Activity) context).startActivityForResult(i,
				190001);

	}

	private void openAddAddress() {
		Intent intent = new Intent(context, OrderAddressActivity.class);
		((Activity) context).startActivityForResult(intent,
				190003);
	}

}
