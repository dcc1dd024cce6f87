/*
 * Carries a feedback text and rejects the request when that text is missing.
 */
package com.lanritia.android.member.domain.user;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

public class FeedbackReq extends BaseReq {

	
	private String content;


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Only after the base check passes does it look at content: null or empty content sets code
	 * 161 with a message asking for feedback and returns false.
	 */
	@Override
	public boolean validate(BaseRes baseRes) {
		boolean passed = super.validate(baseRes);

		if (passed) {
			if (TextUtils.isEmpty(content)) {
				baseRes.setCode("161");
				baseRes.setDesc("必须输入反馈意见");
				passed = false;
			} 
		}
		return passed;
	}
}
