/*
 * Sends a request that makes one of the user's saved receipt addresses the default. The
 * constructor shows a cancelable progress dialog at once. doRequest then calls the shop API and
 * also stores the result on the activity. handleResponse closes the dialog and, if the activity is
 * still open, shows a toast with the outcome. On success it records addressIndex as the new
 * default index and refreshes the activity's address adapter.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;

/**
 * 设置默认收货地址
 *
 */
class SetDefaultAddressTask2 extends BaseRequestTask {
	final UserAddressManagerActivity activity;
	/** 进度条 */
	ProgressDialog progressDialog;

	/**
	 * The position of the chosen address in the list; it is passed on to OrderAddressActivity only
	 * after the server reports success.
	 */
	int addressIndex = 0;

	public SetDefaultAddressTask2(UserAddressManagerActivity activity, Context context, int addressIndex) {
		super(context);
		this.activity = activity;
		this.addressIndex = addressIndex;
		// The field always starts out null in a new instance, so this branch always runs and every
		// task gets its own dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("加载中,请稍后…");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The response is stored on the activity as well as returned, so the activity can read it
		// after the task finishes.
		activity.addressRes = (AddRecptAddressRes) ShopApi2.getInstance(activity.getApplicationContext()).addRecptAddress((AddRecptAddressReq) req);
		return activity.addressRes;
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (progressDialog != null) {
			try {
				// The dialog is dismissed even when the activity is finishing. The catch covers
				// the case where its window has already been torn down.
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// window already gone with the activity
			}
			progressDialog = null;
		}
		if (!activity.isFinishing()) {
			// A null response and any code other than "100" are both treated as failure.
			if (res == null || !res.getCode().equals("100")) {

				Toast.makeText(activity, "设置失败", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(activity, "设置成功", Toast.LENGTH_LONG).show();
			OrderAddressActivity.setDefaultAddressIndex(addressIndex);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
