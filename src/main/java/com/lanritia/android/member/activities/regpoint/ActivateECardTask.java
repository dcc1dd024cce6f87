/*
 * Sends an e-card activation request through UserApi and applies the server's reply to the owning
 * ActivateECardActivity. What happens next depends on activity.activateMode. Mode 1 refreshes the
 * activity in place. Mode 2 records the association in UserInfo and closes with RESULT_OK.
 * Failures show the response as a toast, except code "101" in mode 2.
 */
package com.lanritia.android.member.activities.regpoint;

import android.app.Activity;
import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UserActivateECardReq;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.util.ToastUtil;

class ActivateECardTask extends BaseRequestTask {
	final ActivateECardActivity activity;
	public ActivateECardTask(ActivateECardActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return UserApi.getInstance(activity.getApplicationContext()).activateECard((UserActivateECardReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		 // Returns before closing the progress dialog, so no UI work touches an activity that is
		 // already finishing.
		 if (activity.isFinishing()) {
	            return;
	        }
		
		closeProgressDialog() ;
		
		// Only code "100" counts as success; any other code, such as "101" or "102", takes the
		// failure branch.
		if (!res.getCode().equals("100")) {
			if (activity.activateMode == 2) {
				if(res.getCode().equals("102")){
					ToastUtil.showLongToast(res);
				}else if(res.getCode().equals("101")){
					// In mode 2, code "101" opens the code window with the server's description
					// instead of a toast.
					activity.showCodeWindow(res.getDesc());
				}else{
					ToastUtil.showLongToast(res);
				}
			}else if (activity.activateMode == 1) {
				ToastUtil.showLongToast(res);
			}
		} else {

			ToastUtil.showLongToast(res);
			
			if(activity.activateMode == 1){
				activity.onActivated();
				activity.switchMode(1);
				activity.refresh();
			}else if (activity.activateMode == 2) {
				// Stores activity.mobile as the user's number before handing RESULT_OK back to the
				// caller.
				UserInfo.getInstance(activity.getApplicationContext()).setAsso(true);
				UserInfo.getInstance(activity.getApplicationContext()).setMobile(activity.mobile);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}
}
