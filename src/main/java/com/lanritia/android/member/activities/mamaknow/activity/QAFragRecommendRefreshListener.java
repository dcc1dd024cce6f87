/*
 * Reloads the recommend list from page 1, caches the response and hands it to handleKnowAllResult.
 * get builds the same city and tag request as load-more but without load time or minimum question
 * id, and picks the guest or authenticated endpoint by visitor status; update stops the refresh
 * indicator, saves the page under "KnowAllRes" and applies it, which also stores the response's
 * server time as the keyword later load-more requests send.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;

/**
 * Recommend refresh: always requests page 1 and resets the page counter in pageState, so load-more
 * continues from page 2.
 */
class QAFragRecommendRefreshListener extends AbTaskListener {
    KnowAllRes knowAllRes;
    final MamaQAFrag frag;

    QAFragRecommendRefreshListener(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void get() {
        if (!frag.activity.isFinishing()) {
            try {
				QuestionAllListReq req = new QuestionAllListReq();
				String city = CityPreferences
                        .getCity(frag.activity.getApplication());
				if (!TextUtils.isEmpty(city)) {
					String cityCode = LocationDao.getInstance(frag.activity)
							.queryCodeByName(city);
					if (!TextUtils.isEmpty(cityCode)) {
						req.setCityCode(cityCode);
					}
				}
				req.setPageSize(MamaQAFrag.pageSize);
				// handleKnowAllResult steps the counter back only for load-more, so a failed
				// refresh still leaves it at 1.
				frag.pageState.setPage(1);
				req.setPageNum("" + frag.pageState.getPage());
				req.setTagId("-1");
				if (BasicApplication.getInstance().isVisitor())
					knowAllRes = (KnowAllRes) KnowApiClient
                            .getInstance(frag.activity
									.getApplicationContext())
							.getQuestionAllList(req);
				else
					knowAllRes = (KnowAllRes) KnowApiClient
                            .getInstance(frag.activity
									.getApplicationContext())
							.getAuthQuestionAllList(req);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    @Override
    public void update() {
        if (!frag.activity.isFinishing()) {
            frag.recommendBlock.postStopRefresh();
            // QAFragCachedPagesListener reads this "KnowAllRes" entry on the next start to fill
            // the recommend list before any request is made.
            Mama100CacheUtil.save(knowAllRes,
                    "KnowAllRes", "MamaKnowHomeActivity");
            frag.handleKnowAllResult(knowAllRes,
                    frag.recommendBlock, frag.recommendAdapter);
        }
    }
}
