/*
 * Listens for the end of a QQ share started by the send-subject service. When the result code is
 * "100", it builds a QQ_ZONE share record from the service's current subject and its name field.
 * It then uploads that record on a new thread. Errors are dropped without any action.
 */
package com.lanritia.android.member.service;

import com.lanritia.android.member.domain.share.UploadThirdpartyShareReq;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.QQShareListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QQPlatformException;

class QQShareCallback implements QQShareListener{
	
	final ServiceSendSubject sendSubject;
	
	QQShareCallback(ServiceSendSubject subject){
		this.sendSubject = subject;
	}
	
	@Override
	public void onComplete(OutwardBaseRes res) {
		if(res.getCode().equals("100")){
			//分享后，保存相关信息
			final UploadThirdpartyShareReq req = new UploadThirdpartyShareReq();
			// The content and time are read from the service's sendSubject when the callback
			// fires, not when the share began.
			req.setContent(sendSubject.sendSubject.getContent());
			req.setShareType("QQ_ZONE");
			req.setUserImgId(sendSubject.name);
			req.setShareTimeStr(sendSubject.sendSubject.getCreatedTime());
			// The upload gets its own thread so the callback returns without waiting on the
			// network call.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ShareApi.getInstance(sendSubject.getApplicationContext()).uploadThirdpartyShare(req);
				}
			}).start();
		}
	}

	@Override
	public void onError(QQPlatformException qPlatformException) {
	}

}
