package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;

/**
 * Essence load-more: sends no city, tag, load time or min id, and the result is not cached.
 */
class MamaQAFrag$7 extends AbTaskListener {
    KnowAllRes knowAllRes;
    final MamaQAFrag frag;

    MamaQAFrag$7(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void get() {
        if (!frag.activity.isFinishing()) {
            try {
                QuestionAllListReq req = new QuestionAllListReq();
                req.setPageSize(MamaQAFrag.pageSize);
                // Advances the same shared page counter that the recommend tasks use.
                frag.pageState.setPage(frag.pageState.getPage() + 1);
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
            frag.essenceBlock.postStopLoadMore();
            frag.handleKnowAllResult(knowAllRes,
                    frag.essenceBlock, frag.essenceAdapter);
        }
    }
}
