/*
 * Fetches the next recommend page in get and hands it to handleKnowAllResult in update. The
 * request carries the city code, tag "-1", the page size, the incremented page, the server-time
 * keyword stored by the last refresh and the adapter's smallest question id, and always goes to
 * the authenticated list endpoint.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;

/**
 * Recommend load-more: requests the next page from the counter in pageState.
 */
class QAFragRecommendLoadMoreListener extends AbTaskListener {
    KnowAllRes knowAllRes;
    final MamaQAFrag frag;

    QAFragRecommendLoadMoreListener(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void get() {
        if (!frag.activity.isFinishing()) {
            try {

				QuestionAllListReq req = new QuestionAllListReq();
				// The city name from preferences is mapped to a code through LocationDao; the code
				// is sent only when both are non-empty.
				String city = CityPreferences
                        .getCity(frag.activity.getApplication());
				if (!TextUtils.isEmpty(city)) {
					String cityCode = LocationDao.getInstance(frag.activity)
							.queryCodeByName(city);
					if (!TextUtils.isEmpty(cityCode)) {
						req.setCityCode(cityCode);
					}
				}
                req.setTagId("-1");
                req.setPageSize(MamaQAFrag.pageSize);
                // E.g. page 1 after a refresh becomes 2 here; if the result fails,
                // handleKnowAllResult lowers it back to 1 so the next load-more asks for page 2
                // again.
                frag.pageState.setPage(frag.pageState.getPage() + 1);
                req.setPageNum("" + frag.pageState.getPage());
                req.setLoadTime(frag.pageState.getKeyword());
                req.setMinQuesId(frag.recommendAdapter.getMinQuesId());
                knowAllRes = (KnowAllRes) KnowApiClient
                        .getInstance(frag.activity.getApplicationContext())
                        .getAuthQuestionAllList(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void update() {
        if (!frag.activity.isFinishing()) {
            frag.recommendBlock.postStopLoadMore();
            frag.handleKnowAllResult(knowAllRes,
                    frag.recommendBlock, frag.recommendAdapter);
        }
    }
}
