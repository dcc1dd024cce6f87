/*
 * Submits the order in the background and routes the user by the result. The constructor shows a
 * cancelable progress dialog at once. doRequest calls the member or non-member submit endpoint and
 * stores the result in the activity's static batchSubmitResult. handleResponse dismisses the
 * dialog, then opens the success screen, stays on the page, or opens the failure screen and
 * finishes.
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
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;

/**
 * 订单提交Task
 * 
 */
class SubmitOrderTask extends BaseRequestTask {

	ProgressDialog pd_ProgressDialog = null;

	final SubmitOrderActivityForDDL activity;

	public SubmitOrderTask(SubmitOrderActivityForDDL activity, Context context) {
		super(context);
        this.activity = activity;
		// No dialog is created for an activity that is already finishing, and handleResponse then
		// has nothing to dismiss.
		if (!activity.isFinishing()) {
			if (pd_ProgressDialog == null) {
				pd_ProgressDialog = new ProgressDialog(context);
				pd_ProgressDialog.setCancelable(true);
			}
			pd_ProgressDialog.setMessage("处理中,请稍后…");
			pd_ProgressDialog.show();
		}
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// 判断用户是否会员
		if (UserInfo.getInstance(activity.getApplicationContext()).isAsso()) {

			// Members and non-members use different submit endpoints. Only a BatchSubmitOrderRes
			// becomes the shared static result; any other response clears it. The raw response is
			// returned, so a failure of either kind reaches handleResponse.
			activity.baseRes = ShopApi2.getInstance(activity.getApplicationContext()).batchSubmitOrder(req);
			if (activity.baseRes instanceof BatchSubmitOrderRes) {
				SubmitOrderActivityForDDL.batchSubmitResult = (BatchSubmitOrderRes) activity.baseRes;
			}
		} else {
			activity.baseRes = ShopApi2.getInstance(activity.getApplicationContext()).getUnmemberCartOrder(req);

			if (activity.baseRes instanceof BatchSubmitOrderRes) {
				SubmitOrderActivityForDDL.batchSubmitResult = (BatchSubmitOrderRes) activity.baseRes;
			}
		}
		if (!(activity.baseRes instanceof BatchSubmitOrderRes)) {
			SubmitOrderActivityForDDL.batchSubmitResult = null;
		}
		return activity.baseRes;
	}

	@Override
	protected void handleResponse(BaseRes res) {

		// Cleared after dismissing, so a later call finds nothing to dismiss.
		if (pd_ProgressDialog != null) {
			pd_ProgressDialog.dismiss();
			pd_ProgressDialog = null;
		}

		// Returns after dismissing the dialog when the activity is finishing.
		if (activity.isFinishing()) {
			return;
		}

		// Read from the static field written by doRequest, not from res; it is null whenever the
		// response was not a BatchSubmitOrderRes.
		BatchSubmitOrderRes batchSubmitResult = SubmitOrderActivityForDDL.batchSubmitResult;

		// Code "100", compared ignoring case, is success: the success screen gets the result, the
		// cart list is cleared, a non-member is marked as a member, and the delivery type is
		// updated when a default address exists. This screen is not finished here.
		if (batchSubmitResult != null && "100".equalsIgnoreCase(batchSubmitResult.getCode())) {

			// 提交成功后跳转到成功页面
			Intent intent = new Intent(activity, OrderSucceedActivity.class);
			intent.putExtra("responseBatchSubmitOrderRes", batchSubmitResult);
			intent.putExtra("is_DDL", true);
			activity.startActivity(intent);

			if (activity.shopCarList != null) {
                activity.shopCarList.clear();
			}

			// 支持非会员购买， 第一次购买之后设定为会员
			if (!UserInfo.getInstance(activity.getApplicationContext()).isAsso()) {
				UserInfo.getInstance(activity.getApplicationContext()).setAsso(true);
			}

			if (activity.defaultAddress != null) {
                activity.updateDeliveryType();
			}
		} else if (batchSubmitResult == null || (batchSubmitResult.getBid() != null && batchSubmitResult.getBid().length() > 0 && !batchSubmitResult.getCode().equals("100"))) {
			// bid 不为空 失败
			// 提交失败要返回到失败页面
			Intent intent = new Intent(activity, OrderFailActivity.class);
			// Reached when no batch result exists, or when a bid is present with a code other than
			// "100"; a result with an empty bid falls through to the code checks below.
			intent.putExtra("from", activity.pageIndex);
			intent.putExtra("desc", "" + activity.baseRes.getDesc());
			activity.startActivity(intent);
			activity.finish();
		}  else if (batchSubmitResult.getCode().equals("161")) {
            activity.bottomBar.refresh();
            activity.updateSubmitState(0);
			Toast.makeText(activity.getApplicationContext(), activity.baseRes.getDesc(), Toast.LENGTH_LONG).show();

		} else if (batchSubmitResult.getCode().equals("913")) {
            activity.updateSubmitState(0);
            activity.bottomBar.refresh();
			Toast.makeText(activity.getApplicationContext(), activity.baseRes.getDesc(), Toast.LENGTH_LONG).show();
		} else if ("165".equals(batchSubmitResult.getCode())) {

            activity.updateSubmitState(0);
            activity.bottomBar.refresh();

		} else if (batchSubmitResult.getCode().equals("SC4005")) {
			// 提交失败要返回到失败页面
			Intent intent = new Intent(activity, OrderFailActivity.class);
			intent.putExtra("from", activity.pageIndex);
			intent.putExtra("desc", "" + activity.baseRes.getDesc());
			activity.startActivity(intent);
			activity.finish();
		}else{

			// 失败 描述
			Intent intent = new Intent(activity, OrderFailActivity.class);
			intent.putExtra("from", activity.pageIndex);
			intent.putExtra("desc", "" + activity.baseRes.getDesc());
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
