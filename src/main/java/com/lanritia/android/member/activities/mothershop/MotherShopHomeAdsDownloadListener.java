/*
 * Downloads advertising images for the home activity in the background and caches the ad list.
 * get() fetches the ads for the activity's screen size into activity.adsRes. For each ad with an
 * image, it saves the image under "/.advertise/" by its file name, and a shared-preferences flag
 * keyed by the image URL marks it as saved. After the last ad, get() stores the whole response as
 * JSON under "advert_list_res". update() does no work beyond checking whether the activity is
 * finishing.
 */
package com.lanritia.android.member.activities.mothershop;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.ab.task.AbTaskListener;
import com.google.gson.Gson;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.AdsRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.BitmapDownloader;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

import com.lanritia.android.member.util.ImageUtil;
/**
 * 下载广告页图片
 * 
 */
class MotherShopHomeAdsDownloadListener extends AbTaskListener {
    
    final MotherShopHomeActivityNew activity;

    MotherShopHomeAdsDownloadListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    @Override
    public void get() {
        super.get();
        // The result is written straight into the activity's adsRes field. A null response or an
        // empty ad list ends get() with nothing saved, leaving any earlier cache in place.
        activity.adsRes = (AdsRes)ShopApi2.getInstance(activity.context).getAds(activity.screenSizeReq());
        if (activity.adsRes != null && activity.adsRes.getAds() != null && !activity.adsRes.getAds().isEmpty()) {
            List<AdBean> ads = activity.adsRes.getAds();
            for (int i = 0; i < ads.size(); i++) {
                AdBean bean = ads.get(i);
                if (!TextUtils.isEmpty(bean.getImg())) {
                    // The local file name is the part after the last '/', so "img/ad1.png" gives
                    // "ad1.png". A URL without any '/' is used whole, because lastIndexOf returns
                    // -1 and the substring starts at 0.
                    String img = bean.getImg().substring(bean.getImg().lastIndexOf("/") + 1);
                    if (FileUtil.exists(img, "/.advertise/")) {
                        // An existing file is not enough on its own: the image is downloaded again
                        // unless the flag for this URL is also set.
                        if (SharedPrefsUtils.getCommonBoolean(bean.getImg(), activity.context)) {
                            Log.d("getbitmap", "saved " + bean.getImg());
                        } else {
                            Bitmap bitmap = ImageUtil.loadBitmap(bean.getImg(), 0);
                            // A failed download leaves the flag unset, so the next run tries
                            // again.
                            if (bitmap != null) {
                                FileUtil.saveBitmap(bitmap, img, "/.advertise/");
                                SharedPrefsUtils.putCommonBoolean(bean.getImg(), true, activity.context);
                            }

                        }

                        // Each branch writes the cache when it reaches the last ad. The list is
                        // therefore saved once per run whatever state the last ad is in, even if
                        // some downloads failed.
                        if (i == ads.size() - 1) {
                            Gson gson = new Gson();
                            String cache = gson.toJson(activity.adsRes);
                            SharedPrefsUtils.putCommonString("advert_list_res", cache, activity.context);
                        }

                    } else {
                        Bitmap bitmap = ImageUtil.loadBitmap(bean.getImg(), 0);
                        if (bitmap != null) {
                            FileUtil.saveBitmap(bitmap, img, "/.advertise/");
                            SharedPrefsUtils.putCommonBoolean(bean.getImg(), true, activity.context);
                        }
                        if (i == ads.size() - 1) {
                            Gson gson = new Gson();
                            String cache = gson.toJson(activity.adsRes);
                            SharedPrefsUtils.putCommonString("advert_list_res", cache, activity.context);
                        }
                    }
                } else if (i == ads.size() - 1) {
                    Gson gson = new Gson();
                    String cache = gson.toJson(activity.adsRes);
                    SharedPrefsUtils.putCommonString("advert_list_res", cache, activity.context);
                }
            }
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
