/*
 * Deletes an address from the add-or-edit screen. A progress dialog shows from construction until
 * the response arrives. An associated user's request goes to the server; any other user gets a
 * local response with code "100". The result is stored in activity.addRecptAddressRes. On code
 * "100" the address at the given position is removed from the shared UserInfo list, and the
 * activity ends with result code 190003, returning its own intent so the caller can refresh.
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
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;

class DeleteAddressTaskForEdit extends BaseRequestTask {

	final AddOrEditAddressActivity activity;

	ProgressDialog progressDialog;
	
	int position;

	public DeleteAddressTaskForEdit(AddOrEditAddressActivity activity,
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
			activity.addRecptAddressRes = (AddRecptAddressRes) ShopApi2
					.getInstance(activity.getApplicationContext()).removeDefaultGoodsAddress(
							(UpdateDefaultGoodsAddressReq) request);
		} else {
			activity.addRecptAddressRes = new AddRecptAddressRes();
			activity.addRecptAddressRes.setCode("100");
		}
		return activity.addRecptAddressRes;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (!activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// Success is judged from the activity's stored response, not from the response
			// parameter. Both come from doRequest, so they match.
			if (activity.addRecptAddressRes != null
					&& activity.addRecptAddressRes.getCode().equals(
							"100")) {
				Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
				UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().remove(
						position);

				// The caller receives the same intent that started this screen, with result code
				// 190003.
				Intent intent = activity.getIntent();
				activity.setResult(190003, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
