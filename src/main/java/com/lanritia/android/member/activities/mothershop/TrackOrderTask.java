/*
 * Shows an order's tracking page for TrackOrderActivity. The constructor shows a cancelable
 * progress dialog. doRequest makes no network call itself: it takes the activity's baseResult into
 * htmlResult when that result is an HtmlRes, and returns htmlResult. handleResponse then either
 * loads the HTML content into the activity's web view or shows the result's description in a
 * toast.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.global.BasicApplication;

class TrackOrderTask extends BaseRequestTask {
	final TrackOrderActivity activity;
	/** 进度条 */
	ProgressDialog progressDialog;

	public TrackOrderTask(TrackOrderActivity activity, Context context) {
		super(context);
		this.activity = activity;
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("加载中,请稍后…");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		OrderDetailsReq odReq = new OrderDetailsReq();
		// If ordId is null, htmlResult is left as it was and that earlier value is returned.
		if(activity.ordId!=null){
			odReq.setId(activity.ordId);
			if(activity.baseResult instanceof HtmlRes){
				activity.htmlResult = (HtmlRes)activity.baseResult;
			}
		}
		return activity.htmlResult;
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (!activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// activity.htmlResult must be non-null here, because its code is read without a check.
			if(activity.htmlResult.getCode().equals("100")){
				// The base URL is built from the server host, so relative links and resources
				// inside the returned HTML resolve against that server.
				String localUrl = "http://"+BasicApplication.getInstance().getServerHost()+"/msg/ ";
				activity.webView.loadDataWithBaseURL(localUrl,activity.htmlResult.getContent(), "text/html", "UTF-8", "");
			}else{
				// The failure message comes from baseResult, the same object that htmlResult was
				// taken from.
				Toast.makeText(activity.getApplicationContext(), activity.baseResult.getDesc(), Toast.LENGTH_LONG).show();
			}
			
		}
	}
}
