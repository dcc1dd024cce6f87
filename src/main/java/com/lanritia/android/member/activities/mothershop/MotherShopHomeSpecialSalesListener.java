/*
 * Loads the special sales zones for the home page and binds them to the activity's
 * specialSaleAdapter. get() requests the component list with a plain BaseReq. update() records
 * startTime on the activity whenever it runs for a live activity. For a "100" response it caches
 * the response under "SpecialSalesComponentResV41", then hides or shows the section title and
 * updates the adapter depending on whether the list has items.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesComponentRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.api.ShopApi2;

/**
 * 专区数据拉取异步任务
 * 
 */
class MotherShopHomeSpecialSalesListener extends AbTaskListener {
    SpecialSalesComponentRes specialSalesRes;
    final MotherShopHomeActivityNew activity;

    MotherShopHomeSpecialSalesListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }
    
    @Override
    public void get() {
        BaseReq req = new BaseReq();
        specialSalesRes = (SpecialSalesComponentRes)ShopApi2.getInstance(activity.getApplicationContext()).getSpecialSalesComponentList(
                req);
    }

    @Override
    public void update() {
        // 如果当前activity已经finish了 就不再处理
        if (!activity.isFinishing()) {
            // startTime is set before the code check, so it is reset even when the response
            // failed.
            activity.startTime = System.currentTimeMillis();
            if (specialSalesRes != null && specialSalesRes.getCode() != null
                    && specialSalesRes.getCode().equalsIgnoreCase("100")) {

            	// Caching happens before the empty check, so a reply with an empty list is cached
            	// too.
            	Mama100CacheUtil.save(specialSalesRes,"SpecialSalesComponentResV41","MotherShopHomeActivityNew");
                if (specialSalesRes.getSalesComponentBeanList() == null
                        || specialSalesRes.getSalesComponentBeanList().isEmpty()) {
                    // For a null or empty list, the title is hidden and the adapter is given null,
                    // so no zones from an earlier load stay on screen.
                    activity.setSpecialSaleTitleVisible(View.GONE);
                    activity.specialSaleAdapter.setSalesComponents(null);
                    activity.specialSaleAdapter.notifyDataSetChanged();
                } else {
                    // For a non-empty list, the title is shown and the adapter receives the list
                    // before being told to redraw.
                    activity.setSpecialSaleTitleVisible(View.VISIBLE);
                    activity.specialSaleAdapter.setSalesComponents(specialSalesRes.getSalesComponentBeanList());
                    activity.specialSaleAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
