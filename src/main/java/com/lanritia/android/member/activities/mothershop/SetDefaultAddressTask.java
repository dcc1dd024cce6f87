/*
 * Marks the address at a list position as the default for OrderAddressActivity, with a cancelable
 * progress dialog shown from construction. doRequest calls getDefaultRecptAddress only when
 * UserInfo.isAsso() is true; otherwise it builds a local BaseRes with code "100" without calling
 * the server. On "100" handleResponse records the index through
 * OrderAddressActivity.setDefaultAddressIndex and refreshes the adapter; any other result toasts a
 * failure.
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

/**
 * 设置默认地址的数据请求
 */
class SetDefaultAddressTask extends BaseRequestTask {

	final OrderAddressActivity activity;
	/**
	 * Row index in the address list, passed to setDefaultAddressIndex on success.
	 */
	int position = 0;
	ProgressDialog progressDialog;

	public SetDefaultAddressTask(OrderAddressActivity act, Context context, int position) {
		super(context);
		this.activity = act;
		this.position = position;

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("加载中,请稍后…");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {

		if (UserInfo.getInstance(activity.getApplicationContext()).isAsso()) {
			activity.baseResponse = ShopApi2.getInstance(activity.getApplicationContext()).getDefaultRecptAddress(req);
		} else {
			this.activity.baseResponse = new BaseRes();
			activity.baseResponse.setCode("100");
		}

		return activity.baseResponse;
	}

	@Override
	protected void handleResponse(BaseRes res) {

		if(!activity.isFinishing()){
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// Reads activity.baseResponse, which doRequest filled, rather than the res argument;
			// both hold the same object here.
			if (activity.baseResponse != null && activity.baseResponse.getCode().equals("100")) {

				// 请求成功
				Toast.makeText(activity, "设置成功", Toast.LENGTH_LONG).show();

				OrderAddressActivity.setDefaultAddressIndex(position);

				activity.adapter.notifyDataSetChanged();

			} else {
				Toast.makeText(activity, "设置失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
