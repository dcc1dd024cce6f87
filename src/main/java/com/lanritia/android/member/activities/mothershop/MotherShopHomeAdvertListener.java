/*
 * Fetches home advertising from the network and shows it in the activity's advertBlock. get()
 * calls the O2O advert endpoint for visitors and the home advert endpoint otherwise, sending the
 * same empty request to either. It keeps the response in homeAdvertRes for update(), so get() must
 * run first.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.global.BasicApplication;
import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Req;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;
import com.lanritia.android.member.api.UserApi;

/**
 * 广告请求有网状态下的异步任务
 * 
 */
class MotherShopHomeAdvertListener extends AbTaskListener {

    HomeAdvertV22Res homeAdvertRes;

    final MotherShopHomeActivityNew activity;

    MotherShopHomeAdvertListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    public void get() {

        HomeAdvertV22Req advertReq = new HomeAdvertV22Req();
        if (BasicApplication.getInstance().isVisitor()) {
            homeAdvertRes = (HomeAdvertV22Res)UserApi.getInstance(activity.getApplicationContext()).getO2oAdvert(advertReq);
        } else {
            homeAdvertRes = (HomeAdvertV22Res)UserApi.getInstance(activity.getApplicationContext()).getHomeAdvert(advertReq);
        }
    }

    @Override
    public void update() {
        // 如果当前activity已经finish了 就不再处理
        if (!activity.isFinishing()) {
            // Only code "100", compared case-insensitively, is cached and bound; any other code or
            // a missing response leaves the current block and cache untouched. The cache key and
            // group match those the cache loader reads.
            if (homeAdvertRes != null && homeAdvertRes.getCode() != null
                    && homeAdvertRes.getCode().equalsIgnoreCase("100")) {
                Mama100CacheUtil.save(homeAdvertRes, "HomeAdvertV22Res","MotherShopHomeActivityNew");
                activity.advertBlock.bindData(homeAdvertRes);
            }
        }
    }
}
