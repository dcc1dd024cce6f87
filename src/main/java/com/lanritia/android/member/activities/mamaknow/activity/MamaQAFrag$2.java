package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;

/**
 * Essence refresh. The page counter in pageState is the same one the recommend tasks use, so this
 * reset to 1 affects both lists.
 */
class MamaQAFrag$2 extends AbTaskListener {
    KnowAllRes knowAllRes;
    final MamaQAFrag frag;

    MamaQAFrag$2(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void get() {
        if (!frag.activity.isFinishing()) {
            try {
                QuestionAllListReq req = new QuestionAllListReq();
                req.setPageSize(MamaQAFrag.pageSize);
                frag.pageState.setPage(1);
                req.setPageNum("" + frag.pageState.getPage());
                knowAllRes = (KnowAllRes) KnowApiClient
                        .getInstance(frag.activity.getApplicationContext())
                        .getQuestionEssenceList(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void update() {
        if (!frag.activity.isFinishing()) {
            frag.essenceBlock.postStopRefresh();
            // Cached under the key the cache task reads for the essence list.
            Mama100CacheUtil.save(knowAllRes,
                    "KnowRes_Essence", "MamaKnowHomeActivity");
            frag.handleKnowAllResult(knowAllRes,
                    frag.essenceBlock, frag.essenceAdapter);
        }
    }
}
