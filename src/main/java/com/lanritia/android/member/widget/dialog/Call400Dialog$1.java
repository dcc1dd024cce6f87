package com.lanritia.android.member.widget.dialog;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.user.req.callByVoiceReq;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.util.ToastUtil;

class Call400Dialog$1 extends AbTaskListener {

	Call400Dialog$1(final Call400Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void get() {
		super.get();
		callByVoiceReq reqMessage = new callByVoiceReq();
		reqMessage.setMobile(dialog.phone.trim());
		reqMessage.setSecurity(dialog.buildSecurityCode());
		dialog.response = SystemApi.getInstance(dialog.context).sendVoiceCode(reqMessage);
	}

	@Override
	public void update() {
		super.update();
		if (!((Activity) dialog.context).isFinishing()) {
			if (dialog.response == null) {
				ToastUtil.showLongToast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",
						dialog.context);
				// 关掉对话框
				dialog.dismiss();
			} else if (!dialog.response.getCode().equals("100")) {
				dialog.tipsView.setText("\u62e8\u6253\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				dialog.callView.setText("");
				dialog.callBtn.setText("取消");
				dialog.callState = 2;
			}
		}
	}

	final Call400Dialog dialog;

}
