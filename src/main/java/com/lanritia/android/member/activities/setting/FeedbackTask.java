/*
 * Submits user feedback for FeedBackActivity and switches the screen to its success view when the
 * server accepts it. doRequest passes the input, which must be a FeedbackReq, to
 * UserApi.submitFeedback. handleResponse returns early if the activity is finishing. Otherwise it
 * closes the progress dialog and branches on the response code.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.FeedbackReq;

/**
     * 网络请求任务
     * 
     */
    class FeedbackTask extends BaseRequestTask {

        /**
         * 构造函数
         * 
         * @param context
         */
        public FeedbackTask(FeedBackActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        final FeedBackActivity activity;
        @Override
        protected BaseRes doRequest(BaseReq input) {

            return UserApi.getInstance(mContext).submitFeedback((FeedbackReq) input);
        }

        @Override
        protected void handleResponse(BaseRes response) {
            if (!activity.isFinishing()) {
                closeProgressDialog();
                // Any code except "100" only shows the server's description and leaves the form
                // visible, so the user can send again.
                if (!response.getCode().equals("100")) {
                    // 发送失败提示
                    Toast.makeText(mContext, response.getDesc(), Toast.LENGTH_SHORT).show();
                } else {
                    // 发送成功提示
                    activity.formLayout.setVisibility(View.GONE);
                    // The form is hidden and the success layout and its text are shown together,
                    // so only one of the two views is visible after success.
                    activity.successLayout.setVisibility(View.VISIBLE);
                    activity.successText.setVisibility(View.VISIBLE);
                    activity.setState(4);
                }
            }
        }
    }
