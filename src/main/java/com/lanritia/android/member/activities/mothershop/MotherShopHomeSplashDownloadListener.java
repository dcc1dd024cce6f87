/*
 * Fetches the welcome page data and keeps the splash images on disk in step with it. get()
 * requests the welcome page for activity.screenSizeReq() and stores it on activity.welcomePage. On
 * a "100" code it saves the reply as JSON, with a timestamp, in preferences. It then compares the
 * new default and festival image URLs with the previously saved reply. Each image is downloaded
 * into "/.splash/" only when its URL changed or its file is missing, and is deleted when the new
 * URL is empty. update() does nothing beyond its finishing check.
 */
package com.lanritia.android.member.activities.mothershop;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.google.gson.Gson;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.WelcomePageRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.BitmapDownloader;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import com.lanritia.android.member.util.ImageUtil;
/**
 * 下载图片
 * 
 */
class MotherShopHomeSplashDownloadListener extends AbTaskListener {

    final MotherShopHomeActivityNew activity;

    MotherShopHomeSplashDownloadListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    @Override
    public void get() {
        super.get();
        // activity.welcomePage is overwritten even when the reply is null or its code is not
        // "100".
        activity.welcomePage = (WelcomePageRes)ShopApi2.getInstance(activity.context).getWelcomePage(activity.screenSizeReq());
        if (activity.welcomePage == null || !"100".equalsIgnoreCase(activity.welcomePage.getCode())) {
            return;
        }
        // The old reply is read before the next lines overwrite it, so it can serve as the
        // baseline for comparing image URLs.
        String splashData = SharedPrefsUtils.getCommonString("splash_list_res", activity.context);

        Gson gson = new Gson();
        String cache = gson.toJson(activity.welcomePage);
        SharedPrefsUtils.putCommonString("splash_list_res", cache, activity.context);
        SharedPrefsUtils.putCommonLong("splash_last_update_time",System.currentTimeMillis(), activity.context);
        WelcomePageRes oldWelcomePage = null;
        if (!TextUtils.isEmpty(splashData)) {
            oldWelcomePage = gson.fromJson(splashData, WelcomePageRes.class);
        }
        

        if (!TextUtils.isEmpty(activity.welcomePage.getDefImgUrl())) {
            // 图片未变且已存在时不再下载
            if (oldWelcomePage == null
                    || !activity.welcomePage.getDefImgUrl().equalsIgnoreCase(oldWelcomePage.getDefImgUrl())
                    || !FileUtil.exists("defimg.png", "/.splash/")) {
                Bitmap defBitmap = ImageUtil.loadBitmap(activity.welcomePage.getDefImgUrl(), 0);
                FileUtil.saveBitmap(defBitmap, "defimg.png", "/.splash/");
            }
        } else {
            // An empty default URL removes "defimg.png" through FileUtil.delete.
            FileUtil.delete("defimg.png");
        }
        if (!TextUtils.isEmpty(activity.welcomePage.getFesImgUrl())) {
            // An unchanged festival URL with its file present returns early; because this is the
            // last step of get(), nothing else is skipped.
            if(oldWelcomePage!=null&&activity.welcomePage.getFesImgUrl().equalsIgnoreCase(oldWelcomePage.getFesImgUrl())){
                if(FileUtil.exists("fesimg.png", "/.splash/")){
                    return;
                }
            }
            Bitmap defBitmap = ImageUtil.loadBitmap(activity.welcomePage.getFesImgUrl(), 0);
            FileUtil.saveBitmap(defBitmap, "fesimg.png", "/.splash/");
        } else {
            // An empty festival URL removes "fesimg.png" through FileUtil.delete.
            FileUtil.delete("fesimg.png");
        }

    }

    @Override
    public void update() {
        super.update();
        // 如果当前activity已经finish了 就不再处理

        if (activity.isFinishing()) {
            return;
        }
    }
}
