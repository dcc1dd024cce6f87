/*
 * Asks for the latest pushed messages by user uid and the current maximum message id. validate
 * requires the uid.
 */
package com.lanritia.android.member.domain.message;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * ClassDescription : V2.2.0 获取最新10条推送消息
 */
public class PullMessageV220Req extends BaseReq {
  //用户uid
    private String uid;
    //当前最大的消息id
    private String maxMsgId;


    public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMaxMsgId() {
        return maxMsgId;
    }

    public void setMaxMsgId(String maxMsgId) {
        this.maxMsgId = maxMsgId;
    }

    @Override
    public boolean validate(BaseRes response) {

        // The uid is checked only after the base validation passes. A null or empty uid puts code
        // 161 and the same description as PullMessageReq into the response and returns false.
        // maxMsgId is never checked.
        boolean flag = super.validate(response);
        if (flag) {
            if (TextUtils.isEmpty(uid)) {
                response.setCode("161");
                response.setDesc("必须输入用户名");
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }
}
