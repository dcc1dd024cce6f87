/*
 * Asks the server in the background for the payment status of one order and hands the raw response
 * to a listener. excuteCheckWXPayStatusTask builds a request holding the order id and runs a new
 * task on each call. The task's doRequest calls the provider, and handleResponse forwards the
 * result.
 */
package com.lanritia.android.member.wxapi;

import android.content.Context;

import com.lanritia.android.member.activities.AsyncReqTask;
import com.lanritia.android.member.businesslayer.http.MotherShopProvider;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusReq;

public class CheckWXPayStatus {
	
	private final String orderId;
	private Context mContext;

	CheckWXPayStatusListener mListener;
	
	public CheckWXPayStatus(Context context,String orderId,
			CheckWXPayStatusListener mListener) {
		super();
		this.mContext = context;
		this.orderId = orderId;
		this.mListener = mListener;
	}

	public void excuteCheckWXPayStatusTask(){
		CheckWeiXinPayStatusReq req=new CheckWeiXinPayStatusReq();
		req.setOrderId(orderId);
		new TaskCheckWXPayStatus(mContext).execute(req);
		
	}
	
	public interface CheckWXPayStatusListener{
		public void onCheckStatusResponse(BaseRes res);
	}
	
	class TaskCheckWXPayStatus extends AsyncReqTask{
		
		public TaskCheckWXPayStatus(Context context){
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq req) {
			// The cast holds because execute here is only ever given a CheckWeiXinPayStatusReq.
			return MotherShopProvider.getInstance(mContext).checkWeiXinPayStatus((CheckWeiXinPayStatusReq) req);
		}

		@Override
		protected void handleResponse(BaseRes res) {
			// If the listener is null, the response is dropped.
			if(mListener != null){
				mListener.onCheckStatusResponse(res);
			}
		}
		
	}
}
