/*
 * Runs the phone-verification requests for FillVerifyCodeActivity through the BaseRequestTask
 * cycle, using the activity's instanceCount as the step marker that links the two halves.
 * doRequest picks the UserApi call from the request's class and its step string, and writes a step
 * number into instanceCount. handleResponse later reads that number to choose between saving the
 * login result, starting the resend countdown, logging in after registration, or just showing a
 * toast. So doRequest must set instanceCount for a request before handleResponse runs for it. A
 * step string that matches neither known value leaves the previous number in place.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.domain.user.FindPwdReq;
import com.lanritia.android.member.domain.user.GetVerifyCodeReq;
import com.lanritia.android.member.domain.user.RegisterByMobileReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;

/*
 * Description: 填写验证码,注册成功请求
 * */
class FillVerifyCodeRequestTask extends BaseRequestTask {

    /**
     * Shared with the activity: the step number, the countdown Timer, its task and the countdown
     * value are all read and written through this reference.
     */
    final FillVerifyCodeActivity activity;

    public FillVerifyCodeRequestTask(FillVerifyCodeActivity activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        // Stays null when the request matches none of the four types below.
        BaseRes res = null;
        if (req instanceof FindPwdReq) {
            // Step 7 matches no special case in handleResponse, so a reply to it only produces a
            // toast.
            activity.instanceCount = 7;
            res = UserApi.getInstance(activity.getApplicationContext()).findPassword(
                    (FindPwdReq) req);
        } else if (req instanceof CrmMemberLoginReq) {
            CrmMemberLoginReq loginReq = (CrmMemberLoginReq) req;
            // Step "send_validateCode" gives 2 and "sumit_validateCode" gives 5; any other step
            // keeps whatever number was set before.
            if("send_validateCode".equals(loginReq.getStep())){
                activity.instanceCount = 2;
            }else if("sumit_validateCode".equals(loginReq.getStep())){
                activity.instanceCount = 5;
            }
            res = UserApi.getInstance(activity.getApplicationContext()).mobileLogin(
                    (CrmMemberLoginReq) req);
        } else if (req instanceof GetVerifyCodeReq) {
            activity.instanceCount = 3;
            res = UserApi.getInstance(activity.getApplicationContext()).getVerifyCode(
                    (GetVerifyCodeReq) req);
        } else if (req instanceof RegisterByMobileReq) { // 带验证码手机注册
            RegisterByMobileReq registerProfileReq = (RegisterByMobileReq) req;
            // The registration steps use 1 for sending the code and 4 for submitting it, keeping
            // them apart from the login steps 2 and 5.
            if ("send_validateCode".equals(registerProfileReq.getStep())) {
                activity.instanceCount = 1;
            } else if ("sumit_validateCode".equals(registerProfileReq.getStep())) {
                activity.instanceCount = 4;
            }
            res = UserApi.getInstance(activity.getApplicationContext()).registerByMobile(
                    (RegisterByMobileReq) req);
        }
        return res;
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // Does no UI work once the activity is finishing, so no dialog or toast is tied to a
        // closing screen.
        if (!activity.isFinishing()) {
            closeProgressDialog();
            if ("100".equals(res.getCode())) {// 成功
                if (activity.instanceCount == 5) {// 带验证码手机登录
                    StatService.onEvent(activity, "LoginSuccess", "Phone");
                    BasicApplication.getInstance().trackEvent(activity, "LoginSuccess",
                            "Phone");
                    // The cast assumes the mobileLogin reply is a BaseLoginRes.
                    activity.saveBasicUserInfoAndJumpProcess((BaseLoginRes) res);

                } else if (activity.instanceCount == 6) {
                    activity.saveBasicUserInfoAndJumpProcess((BaseLoginRes) res);
                } else if (activity.instanceCount == 4) {
                    ToastUtil.showLongToast(res);
                    // Marks the flow as coming from registration before the user data is saved and
                    // the next screen is chosen.
                    ProcessInfo.getInstance(activity.getApplicationContext()).setFromRegister(true);
                    activity.saveBasicUserInfoAndJumpProcess((BaseLoginRes) res);
                } else if (activity.instanceCount == 3 || activity.instanceCount == 2 || activity.instanceCount == 1) { // 重试获取验证码
                    // Each successful code request (steps 1, 2 or 3) creates a new Timer that
                    // fires ResendCodeTimerTask first after 200 ms and then every 1000 ms. The
                    // countdown is set to 120 right after scheduling.
                    activity.timer = new Timer();
                    activity.countdownTask = new ResendCodeTimerTask(activity);
                    activity.timer.schedule(activity.countdownTask, 200, 1000);
                    activity.countdown = 120;
                    ToastUtil.showLongToast(res);
                } else {
                    ToastUtil.showLongToast(res);
                }
            } else if ("101".equals(res.getCode())) {
                // For code "101", a login submit (5) still saves the reply. A registration submit
                // (4) starts a login with the same mobile and typed code instead.
                if (activity.instanceCount == 5) {
                    activity.saveBasicUserInfoAndJumpProcess((BaseLoginRes) res);
                } else if (activity.instanceCount == 4) {

                    activity.getIntent().getStringExtra("type");
                    // The mobile comes from the launching intent's "mobile" extra, and the code is
                    // what the user typed in code_txt.
                    String phone_num = activity.getIntent().getStringExtra("mobile");
                    String code = ((EditText) activity.findViewById(R.id.code_txt)).getText()
                            .toString();

                    activity.submitLogin(phone_num, code);
                } else {
                    ToastUtil.showLongToast(res);
                }
            } else if ("103".equals(res.getCode())) {
                // For code "103", only the login submit step saves the reply; every other step
                // shows it as a toast.
                if (activity.instanceCount == 5) {
                    activity.saveBasicUserInfoAndJumpProcess((BaseLoginRes) res);
                } else {
                    ToastUtil.showLongToast(res);
                }
            } else {
                ToastUtil.showLongToast(res);
            }
        }
    }
}
