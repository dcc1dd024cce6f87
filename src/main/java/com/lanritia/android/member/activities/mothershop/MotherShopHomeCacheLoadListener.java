/*
 * Renders the home screen from cached responses before live data arrives. get() reads five cached
 * responses from the "MotherShopHomeActivityNew" group. update() hides the loading view, binds the
 * responses to the activity's blocks and adapter, and then calls setupTasks to start the network
 * tasks. The two phases share the response fields, so update() sees whatever get() managed to
 * read.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HeadFixationRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.KnowIndexRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesComponentRes;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;
import com.lanritia.android.member.util.LogUtil;

/**
 * 缓存读取异步任务
 * 
 */
class MotherShopHomeCacheLoadListener extends AbTaskListener {
    
    KnowIndexRes knowIndexRes;
    HomeAdvertV22Res homeAdvertRes;
    SpecialSalesComponentRes specialSalesRes;
    HeadFixationRes headFixationRes;
    RecommendKnowledgeRes recommendKnowledgeRes;

    final MotherShopHomeActivityNew activity;

    MotherShopHomeCacheLoadListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    @Override
    public void get() {
        // The reads run in order inside one try, and any exception is swallowed. Responses read
        // before a failure are kept, while later ones stay null and reach update() as null.
        try {            
            homeAdvertRes = (HomeAdvertV22Res)Mama100CacheUtil.get("HomeAdvertV22Res",HomeAdvertV22Res.class,"MotherShopHomeActivityNew");
            knowIndexRes = (KnowIndexRes)Mama100CacheUtil.get("KnowIndexRes", KnowIndexRes.class,"MotherShopHomeActivityNew");
            specialSalesRes = (SpecialSalesComponentRes)Mama100CacheUtil.get(
                    "SpecialSalesComponentResV41", SpecialSalesComponentRes.class,"MotherShopHomeActivityNew");
            headFixationRes = (HeadFixationRes)Mama100CacheUtil.get("HeadFixationsRes",
                    HeadFixationRes.class,"MotherShopHomeActivityNew");
            // In O2O state one shared cache entry is used. Otherwise the user id is appended to
            // the key, so id 42 gives "RecommendKnowledgeRes42".
            if (activity.o2oState.isO2o()) {
                recommendKnowledgeRes = (RecommendKnowledgeRes)Mama100CacheUtil.get("RecommendKnowledgeRes",
                        RecommendKnowledgeRes.class,"MotherShopHomeActivityNew");
            } else {
                // 按用户区分缓存
                recommendKnowledgeRes = (RecommendKnowledgeRes)Mama100CacheUtil
                        .get("RecommendKnowledgeRes"+UserInfo.getInstance(activity.getApplicationContext()).getY_User().getUserId(),
                                RecommendKnowledgeRes.class,"MotherShopHomeActivityNew");
            }
            
        } catch (Exception e) {

        }

    }

    @Override
    public void update() {
        if (!activity.isFinishing()) {
            activity.setLoadingViewVisibility(View.GONE);
            // A failure in any binding skips the remaining bindings but not setupTasks below, so
            // live loading still starts.
            try {
                activity.advertBarBlock.setAdvertData(homeAdvertRes);
                activity.showHeadFixations(headFixationRes);
                activity.babyIndexBlock.setRecommendKnowledge(recommendKnowledgeRes,activity.o2oState.isO2o());
                // A missing cache leaves the sales list untouched. An empty list hides the title
                // and clears the adapter, and a non-empty list shows the title and fills the
                // adapter.
                if(specialSalesRes!=null){
                if (specialSalesRes.getSalesComponentBeanList() == null
                        || specialSalesRes.getSalesComponentBeanList().isEmpty()) {
                    activity.setSpecialSaleTitleVisible(View.GONE);
                    activity.homeAdapter.setSalesComponents(null);
                    activity.homeAdapter.notifyDataSetChanged();
                } else {
                    activity.setSpecialSaleTitleVisible(View.VISIBLE);
                    activity.homeAdapter.setSalesComponents(specialSalesRes.getSalesComponentBeanList());
                    activity.homeAdapter.notifyDataSetChanged();
                }
                }
            } catch (Exception e) {

            }
            LogUtil.error(activity.TAG, "itemCache");
            // Network tasks start only after the cached data has been shown, and they do not start
            // at all if the activity is finishing.
            activity.setupTasks();// 初始化任务

        }
    }
}
