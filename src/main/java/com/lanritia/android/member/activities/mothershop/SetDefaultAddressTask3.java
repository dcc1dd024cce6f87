/*
 * Sets the default address from the address manager list. Only associated users call the server;
 * other users get a local response with code "100". On that code, OrderAddressActivity's static
 * default index moves to the given position and the list redraws.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

class SetDefaultAddressTask3 extends BaseRequestTask {

	final UserAddressManagerActivity activity;

	ProgressDialog progressDialog;
	
	int position;

	public SetDefaultAddressTask3(UserAddressManagerActivity activity,
			Context context, int position) {
		super(context);
		this.activity = activity;
		this.position = position;
		
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("加载中,请稍后…");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		if (UserInfo.getInstance(activity.getApplicationContext()).isAsso()) {
			activity.baseResult = ShopApi2
					.getInstance(activity.getApplicationContext()).getDefaultRecptAddress(request);
		} else {
			activity.baseResult = new BaseRes();
			activity.baseResult.setCode("100");
		}
		return activity.baseResult;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// The dialog is dismissed before the finishing check, so it closes even when the activity
		// is ending.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		if (!activity.isFinishing()) {
			
			if (activity.baseResult != null
					&& activity.baseResult.getCode().equals("100")) {
				Toast.makeText(activity, "设置成功", Toast.LENGTH_LONG).show();
			
				OrderAddressActivity.setDefaultAddressIndex(position);
				
				activity.adapter.notifyDataSetChanged();
			} else {
				// A failure shows the server's description if a response exists, and falls back to
				// a fixed message when the response is null.
				Toast.makeText(activity, activity.baseResult != null ? activity.baseResult.getDesc() : "设置失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
