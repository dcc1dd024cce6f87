/*
 * Request for updating the user's profile that adds a required nickname check on top of the base
 * request validation.
 */
package com.lanritia.android.member.domain.user;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 修改用户信息接口
 * 
 * 
 */
public class UpdateProfileReqV2P2 extends BaseReq {

    private String nickname;

    /**
     * 校验请求对象
     * 
     * @param res 如果校验返回false,则在此方法返回对应的"res"对象;
     * @return true-如果校验成功, false-返回校验失败的"res"对象方便页面知晓错误
     */

    @Override
    public boolean validate(BaseRes res) {
        boolean valid = false;
        if (super.validate(res)) {
            // The nickname check runs only after the base checks pass. TextUtils.isEmpty treats
            // both null and "" as missing, so a nickname made only of spaces is accepted.
            if (TextUtils.isEmpty(nickname)) {
                res.setCode("161");
                res.setDesc("必须输入昵称");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
