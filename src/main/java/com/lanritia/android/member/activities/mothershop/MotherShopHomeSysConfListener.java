/*
 * Fetches the system configuration and caches parts of it in the "sysconfig" group. get() requests
 * it with a plain BaseReq. update() runs for a live activity with a "100" code: it saves the
 * service call value as "servcall" and, for each configuration entry whose code is "01", saves
 * that entry's host address as "pvadd".
 */
package com.lanritia.android.member.activities.mothershop;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.GetSysConfRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.GetSysConfRes.ConfBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.api.ShopApi2;

/**
 * 获取系统配置信息
 * 
 */
class MotherShopHomeSysConfListener extends AbTaskListener {

    GetSysConfRes sysConfRes = null;

    final MotherShopHomeActivityNew activity;

    MotherShopHomeSysConfListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    public void get() {
        super.get();
        BaseReq req = new BaseReq();
        sysConfRes = (GetSysConfRes)ShopApi2.getInstance(activity.context).getSysConf(req);
    }

    @Override
    public void update() {
        super.update();
        // 如果当前activity已经finish了 就不再处理
        if (activity.isFinishing()) {
            return;
        }
        if (sysConfRes != null && sysConfRes.getCode() != null
                && "100".equalsIgnoreCase(sysConfRes.getCode())) {
        	 // The service call value is saved before the list is scanned.
        	 Mama100CacheUtil.saveString(sysConfRes.getServiceCall(),"servcall","sysconfig");
            // If several entries have code "01", each one overwrites "pvadd", so the last one
            // wins.
            for (ConfBean bean : sysConfRes.getConfList()) {
                if ("01".equals(bean.getCode())) {
                    Mama100CacheUtil.saveString(bean.getConf().getHostAddr(), "pvadd", "sysconfig");
                }
            }
        }
    }
}
