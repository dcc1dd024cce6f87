/*
 * Fetches prepay information for one order from the server in the background while a cancelable
 * progress dialog is shown. The response then goes to a listener unless the activity is finishing.
 * The dialog is created and shown in the task constructor, so it appears as soon as
 * excuteGetWeiXinPrePayInfoTask runs. handleResponse here only forwards the response, so callers
 * close the dialog with closeProgressDialog.
 */
package com.lanritia.android.member.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.lanritia.android.member.activities.AsyncReqTask;
import com.lanritia.android.member.businesslayer.http.MotherShopProvider;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoReq;

/**
 * 获取预支付订单
 */
@Deprecated
public class GetWeiXinPrePayInfo {

	private final Context mContext;
	private final String orderId;
	WXPrePayResponseListener mListener;
	private GetWeiXinPrePayInfoTask task;

	public GetWeiXinPrePayInfo(Context context, String orderId,WXPrePayResponseListener mListener) {
		super();
		this.mContext = context;
		this.orderId = orderId;
		this.mListener = mListener;

	}

	public void excuteGetWeiXinPrePayInfoTask(){
		WXPrePayInfoReq req=new WXPrePayInfoReq();
		req.setOrderId(orderId);
		task=new GetWeiXinPrePayInfoTask(mContext);
		task.execute(req);
	}

	/**
	 * Must be called after excuteGetWeiXinPrePayInfoTask, which sets task. It does nothing while
	 * the activity is finishing, and it sets the dialog to null so a second call has no effect.
	 */
	public void closeProgressDialog(){
		if (mContext instanceof Activity) {
			if (((Activity) mContext).isFinishing()) {
				return;
			}
		}

		if(task.progressDialog != null){
			task.progressDialog.dismiss();
			task.progressDialog=null;
		}
	}
	
	public interface WXPrePayResponseListener{
		public void onResponse(BaseRes res);
	}

	private class GetWeiXinPrePayInfoTask extends AsyncReqTask{

		ProgressDialog progressDialog;
		public GetWeiXinPrePayInfoTask(Context context) {
			super(context);

			// Inside the constructor progressDialog is still null, so every task builds its own
			// new dialog.
			if(progressDialog == null){
				progressDialog=new ProgressDialog(context);
				progressDialog.setCancelable(true);
			}
			progressDialog.setMessage("处理中,请稍后…");
			progressDialog.show();

		}

		@Override
		protected BaseRes doRequest(BaseReq req) {
			return MotherShopProvider.getInstance(mContext).getWeiXinPrePayInfo((WXPrePayInfoReq) req);
		}

		@Override
		protected void handleResponse(BaseRes res) {
			if (mContext instanceof Activity) {
				if (((Activity) mContext).isFinishing()) {
					return;
				}
			}

			if(mListener != null){
				mListener.onResponse(res);
			}
		}

	}
}
