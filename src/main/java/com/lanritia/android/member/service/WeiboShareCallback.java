/*
 * Receives the result of the Sina Weibo share that UploadZipThread starts. On a "100" code, it
 * reports the share through ShareApi.uploadThirdpartyShare, using the subject's content, its
 * creation time and the picture file name held in subject.name.
 */
package com.lanritia.android.member.service;

import com.lanritia.android.member.domain.share.UploadThirdpartyShareReq;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;

class WeiboShareCallback implements WeiboRequestListener{
	
	final ServiceSendSubject subject;
	
	WeiboShareCallback(ServiceSendSubject subject) {
		this.subject = subject;
	}

	@Override
	public void onComplete(OutwardBaseRes response) {
		if (response.getCode().equals("100")) {
			final UploadThirdpartyShareReq req = new UploadThirdpartyShareReq();
			req.setContent(subject.sendSubject.getContent());
			req.setShareType("SINA_WEIBO");
			req.setUserImgId(subject.name);
			req.setShareTimeStr(subject.sendSubject.getCreatedTime());
			// The report runs on a new thread, so the network call does not block the thread that
			// delivers this callback.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ShareApi.getInstance(subject.getApplicationContext()).uploadThirdpartyShare(req);
				}
			}).start();
		}
	}

	@Override
	public void onError(XWeiboException exception) {
		
	}

}
