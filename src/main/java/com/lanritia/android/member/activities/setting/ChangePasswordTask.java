/*
 * Runs the password-change request for ChangePasswordActivity and reports the outcome. doRequest
 * forwards the input to UserApi.changePassword. Unless the activity is already finishing,
 * handleResponse closes the progress dialog and shows the server's description as a short toast.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.ChangePwdReq;

class ChangePasswordTask extends BaseRequestTask {

    /**
     * 构造函数
     * 
     * @param context
     */
    public ChangePasswordTask(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final ChangePasswordActivity activity;

    @Override
    protected BaseRes doRequest(BaseReq input) {
        // The input must be a ChangePwdReq or this cast throws.
        return UserApi.getInstance(mContext).changePassword((ChangePwdReq) input);
    }

    @Override
    protected void handleResponse(BaseRes response) {
        if (!activity.isFinishing()) {
            closeProgressDialog();
            if (!response.getCode().equals("100")) {
                Toast.makeText(mContext, response.getDesc(), Toast.LENGTH_SHORT).show();
            } else {
                // Both branches show the same toast. Only code "100" also closes the screen, so a
                // failed change leaves the form open for another try.
                Toast.makeText(mContext, response.getDesc(), Toast.LENGTH_SHORT).show();
                // 修改密码成功后返回
                activity.finish();
            }
        }
    }
}
