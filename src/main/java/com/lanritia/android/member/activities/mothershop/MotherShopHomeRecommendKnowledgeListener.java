/*
 * Loads the home page tip content and passes it to the baby index block. get() calls the O2O or
 * the regular endpoint, depending on activity.o2oState at that moment. update() runs only if the
 * activity is still live and the code is "100". It caches the response, stores its main content as
 * a separate string, and hands the response to babyIndexBlock. O2O responses share one cache key,
 * while regular responses are cached per user id.
 */
package com.lanritia.android.member.activities.mothershop;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.RecommentBayKownLedgeReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.api.ShopApi2;

/**
 * 温馨提示取数据 异步任务
 * 
 */
class MotherShopHomeRecommendKnowledgeListener extends AbTaskListener {

    /**
     * Written by get() and read by update(); it stays null if the call returns null.
     */
    RecommendKnowledgeRes recommendKnowledgeRes;

    final MotherShopHomeActivityNew activity;

    MotherShopHomeRecommendKnowledgeListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }
    
    public void get() {
        RecommentBayKownLedgeReq aReq = new RecommentBayKownLedgeReq();
        if (activity.o2oState.isO2o()) {
            recommendKnowledgeRes = (RecommendKnowledgeRes)ShopApi2.getInstance(activity.getApplicationContext())
                    .getRecommendKnowledgeO2o(aReq);
        } else {
            recommendKnowledgeRes = (RecommendKnowledgeRes)ShopApi2.getInstance(activity.getApplicationContext())
                    .getRecommendKnowledge(aReq);
        }

    }
    
    @Override
    public void update() {
        // 如果当前activity已经finish了 就不再处理
        if (!activity.isFinishing()) {
        if(recommendKnowledgeRes != null&&recommendKnowledgeRes.getCode() != null&&recommendKnowledgeRes.getCode().equalsIgnoreCase("100")){
        	// o2oState is read again here rather than remembered from get(), and it picks the
        	// cache key.
        	if (activity.o2oState.isO2o()) {
                // The O2O key carries no user id, so every user shares this cache entry.
                Mama100CacheUtil.save(recommendKnowledgeRes,"RecommendKnowledgeRes","MotherShopHomeActivityNew");
            }else{
                // 按用户区分缓存
            Mama100CacheUtil.save(recommendKnowledgeRes,"RecommendKnowledgeRes"+UserInfo.getInstance(activity.getApplicationContext()).getY_User().getUserId(),"MotherShopHomeActivityNew");
        	}
            // The main content is saved under "home_recommendKnowledge" in the "HTML5" group in
            // both modes.
            Mama100CacheUtil.saveString(recommendKnowledgeRes.getMainContent(), "home_recommendKnowledge", "HTML5");
            // The current O2O flag goes to the block together with the response.
            activity.babyIndexBlock.setRecommendKnowledge(recommendKnowledgeRes,activity.o2oState.isO2o());
        	}
           
        }
    }
}
