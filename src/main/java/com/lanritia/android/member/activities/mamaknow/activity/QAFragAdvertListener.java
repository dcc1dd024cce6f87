/*
 * Fetches the activity list in get and, in update, turns a successful response into advert data
 * for the fragment's advert block. Both steps do nothing once the host activity is finishing, and
 * the fields carry the result from get to update.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ActivityRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;

/**
 * Loads the activity adverts for the header.
 */
class QAFragAdvertListener extends AbTaskListener {
    ActivityRes activityRes;

    HomeAdvertV22Res advertRes;
    final MamaQAFrag frag;

    QAFragAdvertListener(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void get() {
        // While the activity is finishing, activityRes keeps whatever value it already held.
        if (!frag.activity.isFinishing()) {
            // The request carries only the base fields, with nothing specific to adverts.
            BaseReq req = new BaseReq();
            activityRes = (ActivityRes) KnowApiClient
                    .getInstance(frag.activity.getApplicationContext())
                    .getActivityList(req);
        }
    }

    @Override
    public void update() {
        if (!frag.activity.isFinishing()) {
            // Only a "100" response reaches the advert block.
            if (activityRes != null
                    && "100".equals(activityRes.getCode())) {
                // The converted data is also stored in advertRes, so it stays available after
                // update returns.
                advertRes = HomeAdvertV22Res
                        .creatFromActivityRes(activityRes);
                if (advertRes != null
                        && !advertRes.getAdvertImageBeans()
                        .isEmpty()) {
                    // hasAdvert is set only when at least one image exists, and nothing here
                    // resets it to false.
                    frag.hasAdvert = true;
                }
                // bindData runs for every "100" response, even when the converted data is null or
                // has no images; only hasAdvert depends on the image check.
                frag.advertBlock.bindData(advertRes);
            }
        }
    }
}
