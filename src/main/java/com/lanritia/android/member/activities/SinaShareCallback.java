/*
 * Handles the result of a Sina Weibo share request on the UI thread, doing nothing when the
 * activity is finishing, both before posting and inside the runnable. Code "100" reports a
 * successful share; any other code shows a toast and reports failure. An exception always reports
 * failure and resets the share state to 0 before its description is shown, and six status codes
 * also restart OAuth login.
 */
package com.lanritia.android.member.activities;

import android.widget.Toast;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;

/**
 * 新浪微博分享授权回调
 */
public class SinaShareCallback implements WeiboRequestListener {
    final ThirdPartyLoginActivity activity;

    public SinaShareCallback(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final OutwardBaseRes baseRes) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity may begin finishing after runOnUiThread
                    // queued the runnable.
                    if (!activity.isFinishing()) {
                        String code = baseRes.getCode();
                        if (!code.equals("100")) {
                            // A description containing "-400" anywhere, such as "error -400", gets
                            // a fixed message instead of code plus description; getDesc() must not
                            // be null here.
                            if (baseRes.getDesc().contains("-400")) {
                                Toast.makeText(activity.getApplicationContext(), "400：新浪微博拒绝了我们的分享...",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(activity.getApplicationContext(), code + ":" + baseRes.getDesc(),
                                        Toast.LENGTH_LONG).show();
                            }

                            activity.onShareResult(false);
                            
                        } else {// 发送成功
                            activity.onShareResult(true);   
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onError(final XWeiboException e) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        // Failure is reported and the share state reset before the status is
                        // inspected, so this happens for every error code.
                        activity.onShareResult(false);
                        
                        activity.updateShareState(0);
                        
                        
                        // For these six codes the description is shown and startOAuthLogin(10) is
                        // called. All other codes only show the description.
                        if (e.getStatusCode() == 21327
                                || e.getStatusCode() == 21314
                                || e.getStatusCode() == 21315
                                || e.getStatusCode() == 21316
                                || e.getStatusCode() == 21317
                                || e.getStatusCode() == 21332) {
                            Toast.makeText(activity.getApplicationContext(), e.getStatusDesc(), Toast.LENGTH_LONG)
                                    .show();
                            activity.startOAuthLogin(10);
                        } else {
                            // Other codes show the same description but leave authorization alone.
                            Toast.makeText(activity.getApplicationContext(), e.getStatusDesc(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            });
        }
    }
}
