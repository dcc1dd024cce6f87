/*
 * Deletes the address at a given list position for UserAddressManagerActivity. A progress dialog
 * shows from construction until the response arrives. Only associated users call the server; for
 * other users the task builds a local response with code "100", so the removal is done only on the
 * device. On that code, the entry at the given position is removed from the shared UserInfo
 * address list and the activity's adapter redraws.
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
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;

class DeleteAddressTask extends BaseRequestTask {

	final UserAddressManagerActivity activity;

	ProgressDialog progressDialog;
	
	int position;

	public DeleteAddressTask(UserAddressManagerActivity activity,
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
		// The response is stored on the activity as well as returned.
		if (UserInfo.getInstance(activity.getApplicationContext()).isAsso()) {
			activity.addressRes = (AddRecptAddressRes) ShopApi2
					.getInstance(activity.getApplicationContext()).removeDefaultGoodsAddress(
							(UpdateDefaultGoodsAddressReq) request);
		} else {
			activity.addressRes = new AddRecptAddressRes();
			activity.addressRes.setCode("100");
		}
		return activity.addressRes;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// When the activity is finishing, both the dialog dismissal and the list update are
		// skipped.
		if (!activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (response != null
					&& response.getCode().equals("100")) {
				Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
				// The removal is by index, so position must still match the entry that was chosen
				// when the task was created.
				UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().remove(position);

				activity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
