/*
 * Restores the recommend and essence lists from pages saved by their refresh listeners, falling
 * back to a network refresh for each list whose cached page is missing. get reads the saved
 * KnowAllRes pages under "KnowAllRes" and "KnowRes_Essence", plus a saved tag list; update hands
 * each page found to handleKnowAllResult or runs that list's refresh task through the fragment's
 * task pool.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;

class QAFragCachedPagesListener extends AbTaskListener {
    KnowRes knowRes;
    SearchTagListRes searchTagListRes;
    KnowAllRes knowAllRes;
    KnowRes essenceKnowRes;
    KnowAllRes essenceKnowAllRes;
    final MamaQAFrag frag;

    QAFragCachedPagesListener(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void get() {
        // An exception stops the remaining reads; fields not yet read stay null, so update treats
        // them as cache misses and refreshes from the network.
        try {
            knowAllRes = Mama100CacheUtil.get(
                    "KnowAllRes", KnowAllRes.class,
                    "MamaKnowHomeActivity");

            essenceKnowAllRes = Mama100CacheUtil.get(
                    "KnowRes_Essence", KnowAllRes.class,
                    "MamaKnowHomeActivity");

            searchTagListRes = Mama100CacheUtil.get(
                    "SearchTagListRes", SearchTagListRes.class,
                    "MamaKnowHomeActivity");
        } catch (Exception exception) {

        }

    }

    @Override
    public void update() {
        if (!frag.activity.isFinishing()) {
            // Marking the recommend block as refreshing makes handleKnowAllResult take its refresh
            // branch, which replaces the rows with the cached page.
            frag.recommendBlock
                    .setRefreshing(true);
            if (knowAllRes != null) {
                if (knowAllRes != null)
                    frag.handleKnowAllResult(knowAllRes,
                            frag.recommendBlock, frag.recommendAdapter);
            } else {
                frag.taskPool
                        .execute(frag.recommendRefreshTask);
            }

            if (essenceKnowAllRes != null) {
                if (essenceKnowAllRes != null)
                    frag.handleKnowAllResult(
                            essenceKnowAllRes, frag.essenceBlock,
                            frag.essenceAdapter);
            } else {
                frag.taskPool.execute(frag.essenceRefreshTask);
            }
        }
    }
}
