/*
 * Pulls messages for a user name and overrides validate so the request fails when that name is
 * missing.
 */
package com.lanritia.android.member.domain.message;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

public class PullMessageReq extends BaseReq{
    //用户名
    private String uname;

    public String getUname ()
    {
        return uname;
    }

    public void setUname (String uname)
    {
        this.uname = uname;
    }


    @Override
    public boolean validate(BaseRes response) {

        // The base checks run first, and if they fail, their result stands and uname is never
        // looked at. A null or empty uname writes code 161 and a description into the response and
        // returns false.
        boolean flag = super.validate(response);
        if (flag) {
            if (TextUtils.isEmpty(uname)) {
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
