/*
 * Requests the welcome-page ads through ShopApi2 using DialogRequestTask's progress-dialog request
 * flow, and shows the first ad's image in the login screen's ad view. handleResponse closes the
 * dialog and clears loginBase's exitOnBack and requesting flags before anything else. That way the
 * flags are reset even when the activity is finishing or the code is not "100".
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.AdsRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.ToastUtil;

class WelcomeAdTask extends DialogRequestTask {
    final LoginRegisterActivityBase loginBase;

    public WelcomeAdTask(LoginRegisterActivityBase loginBase, Activity activity)
    {
        super(activity);
        this.loginBase = loginBase;
    }

    @Override
    protected BaseRes doRequest(BaseReq req)
    {
        // The request passed in must be a WelcomePageReq; the cast throws ClassCastException
        // otherwise.
        return ShopApi2.getInstance(activity).getAds((WelcomePageReq)req);
    }

    @Override
    protected void handleResponse(BaseRes res)
    {
        closeProgressDialog();
        loginBase.exitOnBack = false;
        loginBase.requesting = false;
        if(!loginBase.isFinishing())
            if(!"100".equals(res.getCode()))
            {
                // A failed code shows a toast built from the response and leaves the ad view as it
                // was.
                ToastUtil.showLongToast(res);
            } else
            {
                // The image is shown only when the list exists, is not empty, and its first entry
                // is non-null with a non-empty img. In every other case the ad view is hidden.
                if(((AdsRes)res).getAds() != null && !((AdsRes)res).getAds().isEmpty() && ((AdsRes)res).getAds().get(0) != null && !TextUtils.isEmpty(((AdsRes)res).getAds().get(0).getImg()))
                {
                    // Loads the first ad's image with the shared loader and default options, then
                    // tags the view with that same URL.
                    String imgUrl = ((AdsRes)res).getAds().get(0).getImg();
                    BasicApplication.imageLoader.displayImage(imgUrl, loginBase.adImage, BasicApplication.options_img_default_100);
                    loginBase.adImage.setTag(imgUrl);
                    return;
                } else
                {
                    loginBase.adImage.setVisibility(View.GONE);
                    return;
                }
            }
    }
}
