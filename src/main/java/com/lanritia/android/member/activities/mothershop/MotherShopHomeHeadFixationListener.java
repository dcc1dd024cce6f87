/*
 * Fetches the home page header data in get() and applies it in update(). The response is held in
 * headFixationRes between the two calls, so update() expects get() to have run first. When the
 * response code is "100", update() does three things: it copies a non-empty shopping cart URL into
 * the activity's static shoppingCartUrl and into shared preferences, caches the whole response,
 * and asks the activity to show the header.
 */
package com.lanritia.android.member.activities.mothershop;

import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HeadFixationRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

/**
 * 获取首页头部信息
 * 
 */
class MotherShopHomeHeadFixationListener extends AbTaskListener {

    /**
     * Null until get() stores the response, and stays null if the API returns null; update() then
     * changes nothing.
     */
    HeadFixationRes headFixationRes = null;

    final MotherShopHomeActivityNew activity;

    MotherShopHomeHeadFixationListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    public void get() {
        super.get();
        BaseReq req = new BaseReq();
        headFixationRes = (HeadFixationRes)ShopApi2.getInstance(activity.context).getHeadFixations(req);
    }

    @Override
    public void update() {
        super.update();
        // 如果当前activity已经finish了 就不再处理
        if (activity.isFinishing()) {
            return;
        }
        if (headFixationRes != null && headFixationRes.getCode() != null
                && headFixationRes.getCode().equalsIgnoreCase("100")) {
            // An empty URL keeps the previously stored cart URL instead of clearing it.
            if (!TextUtils.isEmpty(headFixationRes.getShoppingCartUrl())) {
                MotherShopHomeActivityNew.shoppingCartUrl = headFixationRes.getShoppingCartUrl();
                LogUtil.error(activity.logTag, "shopCartUrl===>" + MotherShopHomeActivityNew.shoppingCartUrl);
                SharedPrefsUtils.putCommonString("shopcartUrl",
                        MotherShopHomeActivityNew.shoppingCartUrl, activity.context);
            }
            // The response is cached under "HeadFixationsRes" in the "MotherShopHomeActivityNew"
            // group before the header is shown.
            Mama100CacheUtil.save(headFixationRes,"HeadFixationsRes","MotherShopHomeActivityNew");
            activity.showHeadFixations(headFixationRes);
        }
    }
}
