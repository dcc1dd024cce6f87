package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.text.TextUtils;

import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdBean;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.AdsRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Fetches the welcome-page ads and shows the first ad's image in the login screen's ad view.
 */
class WelcomeAdTask extends DialogRequestTask {
    final LoginRegisterActivityBase loginBase;

    public WelcomeAdTask(LoginRegisterActivityBase loginbase, Activity activity)
    {
        super(activity);
        loginBase = loginbase;
    }

    @Override
    protected BaseRes doRequest(BaseReq basereq)
    {
        return ShopApi2.getInstance(activity).getAds((WelcomePageReq)basereq);
    }

    @Override
    protected void handleResponse(BaseRes baseres)
    {
        // The dialog and the requesting and exitOnBack flags are reset before the finishing check,
        // so they are cleared even when the screen is closing.
        closeProgressDialog();
        loginBase.exitOnBack = false;
        loginBase.requesting = false;
        if(!loginBase.isFinishing())
            if(!"100".equals(baseres.getCode()))
            {
                ToastUtil.showLongToast(baseres);
            } else
            {
                // The image is shown only when the list exists, is not empty, and its first entry
                // is non-null with a non-empty img. In every other case the ad view is hidden,
                // since 8 is View.GONE.
                if(((AdsRes)baseres).getAds() != null && !((AdsRes)baseres).getAds().isEmpty() && ((AdsRes)baseres).getAds().get(0) != null && !TextUtils.isEmpty(((AdBean)((AdsRes)baseres).getAds().get(0)).getImg()))
                {
                    String s = ((AdBean)((AdsRes)baseres).getAds().get(0)).getImg();
                    BasicApplication.imageLoader.displayImage(s, loginBase.adImage, BasicApplication.options_img_default_100);
                    loginBase.adImage.setTag(s);
                    return;
                } else
                {
                    loginBase.adImage.setVisibility(8);
                    return;
                }
            }
    }
}
