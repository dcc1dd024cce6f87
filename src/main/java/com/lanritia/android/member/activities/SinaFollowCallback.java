/*
 * Handles the result of a Sina Weibo follow or unfollow request on the UI thread, doing nothing
 * when the activity is finishing, both before posting and again when the runnable runs. A success
 * code of "100" toggles the follow state, keeping the static flag in SinaWeiboBean, the activity's
 * display and the saved preference in step. An error either restarts OAuth login, counts status
 * 20506 as a successful follow, or shows the error description.
 */
package com.lanritia.android.member.activities;

import android.widget.Toast;

import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;

/**
 * 新浪微博关注授权回调
 */
public class SinaFollowCallback implements WeiboRequestListener {
    final ThirdPartyLoginActivity activity;

    public SinaFollowCallback(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final OutwardBaseRes baseRes) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity may begin finishing between runOnUiThread
                    // queuing the runnable and the runnable running.
                    if (!activity.isFinishing()) {
                        String code = baseRes.getCode();
                        // Any code other than "100" shows code and description, for example
                        // "200:desc", and leaves the follow state unchanged.
                        if (!code.equals("100")) {
                            Toast.makeText(activity.getApplicationContext(), code + ":" + baseRes.getDesc(),
                                    Toast.LENGTH_LONG).show();
                        } else {// 发送成功

                            // The success response does not say whether it followed or unfollowed;
                            // the current static flag decides, so true means this was an unfollow
                            // and false a follow. The flag must therefore match the request that
                            // was sent.
                            if (SinaWeiboBean.isFollowMama100()) {
                                Toast.makeText(activity.getApplicationContext(), "已取消关注", Toast.LENGTH_SHORT).show();
                                SinaWeiboBean.setFollowMama100(false);
                                // The flag, the screen and the stored preference are changed
                                // together; updating only one would let them disagree on the next
                                // toggle.
                                activity.updateFollowState(false);
                                activity.sinaWeiboInfo
                                        .updateIsFollowUsValueInSharedPreference(false);
                            } else {
                                Toast.makeText(activity.getApplicationContext(), "关注成功", Toast.LENGTH_SHORT).show();
                                SinaWeiboBean.setFollowMama100(true);
                                activity.updateFollowState(true);
                                activity.sinaWeiboInfo
                                        .updateIsFollowUsValueInSharedPreference(true);
                            }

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

                        // The same six codes as in SinaShareCallback. Here they show a fixed
                        // re-authorize text and call startOAuthLogin(10).
                        if (e.getStatusCode() == 21327
                                || e.getStatusCode() == 21314
                                || e.getStatusCode() == 21315
                                || e.getStatusCode() == 21316
                                || e.getStatusCode() == 21317
                                || e.getStatusCode() == 21332) {
                            Toast.makeText(activity.getApplicationContext(), "授权已失效，请重新授权", Toast.LENGTH_LONG)
                                    .show();
                            activity.startOAuthLogin(10);
                        } else if (e.getStatusCode() == 20506) {
                            // Status 20506 gets the same three updates as the follow branch of
                            // onComplete, so the state ends up as followed.
                            Toast.makeText(activity.getApplicationContext(), "关注成功", Toast.LENGTH_SHORT).show();
                            SinaWeiboBean.setFollowMama100(true);
                            activity.updateFollowState(true);
                            activity.sinaWeiboInfo
                                    .updateIsFollowUsValueInSharedPreference(true);
                        } else {
                            // Any other status shows only its description and changes no follow
                            // state.
                            Toast.makeText(activity.getApplicationContext(), e.getStatusDesc(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            });
        }
    }
}
