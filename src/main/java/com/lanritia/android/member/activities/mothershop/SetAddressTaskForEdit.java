/*
 * Sets the address at a given position as the default from the add-or-edit screen. A progress
 * dialog shows from construction until the response arrives. Only associated users reach the
 * server; for others a local response with code "100" counts as success. On success, the shared
 * default index held statically by OrderAddressActivity moves to the given position, and the
 * screen ends with result code 190003.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

class SetAddressTaskForEdit extends BaseRequestTask {

	final AddOrEditAddressActivity activity;

	ProgressDialog progressDialog;
	
	int position;
	

	public SetAddressTaskForEdit(AddOrEditAddressActivity activity,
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
			activity.response = ShopApi2
					.getInstance(activity.getApplicationContext()).getDefaultRecptAddress(request);
		} else {
			activity.response = new BaseRes();
			activity.response.setCode("100");
		}
		return activity.response;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (!activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			// Success is read from the response stored on the activity by doRequest, not from the
			// parameter.
			if (activity.response != null
					&& activity.response.getCode().equals("100")) {
				Toast.makeText(activity, "设置成功", Toast.LENGTH_LONG).show();				
			
				// The index is stored statically, so other screens that read
				// OrderAddressActivity's default see the change without a reload.
				OrderAddressActivity.setDefaultAddressIndex(position);
				
				Intent intent = activity.getIntent();
				activity.setResult(190003, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "设置失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
