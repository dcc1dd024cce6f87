/*
 * Requests welcome page information sized to the screen and, on success, hands off to the splash
 * image task. get() sends the display width and height in pixels. update() stores a "100" response
 * on activity.welcomePage and runs splashImageTask on taskPool; otherwise it removes the cached
 * "splash_list_res" reply from preferences.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.WelcomePageRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

/**
 * 获取欢迎页大小、效果等信息
 * 
 */
class MotherShopHomeWelcomePageListener extends AbTaskListener {

    WelcomePageRes welcomePageRes = null;
    
    final MotherShopHomeActivityNew activity;

    MotherShopHomeWelcomePageListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    public void get() {
        super.get();

        WelcomePageReq req = new WelcomePageReq();
        // The sizes come from DisplayMetrics in pixels, e.g. 1080 and 1920 for a 1080 by 1920
        // screen.
        req.setWidth(DensityUtil.getDisplayMetrics((Context) activity.context).widthPixels); // 添加分辨率
        req.setHeight(DensityUtil.getDisplayMetrics((Context) activity.context).heightPixels); // 添加分辨率
        welcomePageRes = (WelcomePageRes)ShopApi2.getInstance(activity.context).getWelcomePage(req);
    }

    @Override
    public void update() {
        super.update();
        // 如果当前activity已经finish了 就不再处理
        if (activity.isFinishing()) {
            return;
        }
        if (welcomePageRes != null && welcomePageRes.getCode() != null
                && "100".equalsIgnoreCase(welcomePageRes.getCode())) {
            activity.welcomePage = welcomePageRes;
            activity.taskPool.execute(activity.splashImageTask);
            
        } else {
            // Any failure, including a null response, removes the saved reply. The splash download
            // listener then has no old reply to compare against, so on the next success it
            // downloads both images again.
            SharedPrefsUtils.removeCommonString("splash_list_res", activity.context);
        }
    }
}
