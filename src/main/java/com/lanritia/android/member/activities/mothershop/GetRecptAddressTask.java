/*
 * Loads the user's receiving addresses for OrderAddressActivity while a cancelable progress
 * dialog, shown from the constructor, stays on screen. doRequest stores the raw reply in
 * activity.addressResponse and, when it is a GetRecptAddressRes, also in activity.addressListRes.
 * handleResponse dismisses the dialog and copies a successful list into the UserInfo singleton,
 * then opens AddOrEditAddressActivity when the list is empty or asks the activity to show the
 * list. On failure the list view is hidden and the description of the raw reply is toasted.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;

/**
 * 获取收货地址的数据请求
 */
class GetRecptAddressTask extends BaseRequestTask {

	final OrderAddressActivity activity;

	ProgressDialog progressDialog;

	public GetRecptAddressTask(OrderAddressActivity act, Context context) {
		super(context);
		this.activity = act;
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("加载中,请稍后…");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {

		activity.addressResponse = ShopApi2.getInstance(activity.getApplicationContext()).getRecptAddress((GetRecptAddressReq) req);

		// addressListRes is replaced only when the response has the list type. Otherwise it is
		// cleared, and the raw response is returned so that its error is shown.
		if (activity.addressResponse instanceof GetRecptAddressRes) {
			activity.addressListRes = (GetRecptAddressRes) activity.addressResponse;
		} else {
			activity.addressListRes = null;
		}

		return activity.addressResponse;
	}

	@Override
	protected void handleResponse(BaseRes res) {

		// The dialog is dismissed before the finishing check, so it goes away even when the screen
		// is closing.
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// the window is already gone
			}
			// Clearing the reference after the attempt means a second call skips the dismiss.
			progressDialog = null;
		}

		if(!activity.isFinishing()){

			// All three checks must pass: a list-typed reply, code "100", and a non-null list. An
			// empty list still counts as success and leads to the add-address screen below.
			if (activity.addressListRes != null && activity.addressListRes.getCode().equals("100") && activity.addressListRes.getRecptAddrResBeanList() != null) {

				UserInfo.getInstance(activity.getApplicationContext()).setRecptAddrResBeanList(activity.addressListRes.getRecptAddrResBeanList());

				// Reads back the list just stored in UserInfo, which the adapter also reads from.
				if (UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().size() < 1) {
					// 如果该妈妈从来没有地址，则直接跳转到添加地址页面
					Intent intent = new Intent(activity.getApplicationContext(), AddOrEditAddressActivity.class);
					// 190005 is the request code OrderAddressActivity receives back in its result
					// callback.
					activity.startActivityForResult(intent, 190005);
				} else {
					// 显示收货地址列表
					activity.showAddressList();
				}
			} else {
				activity.addressList.setVisibility(View.GONE);

				Toast.makeText(activity.getApplicationContext(), activity.addressResponse.getDesc(), Toast.LENGTH_LONG).show();
			}
		}
		 
	}
}
