/*
 * Requests point detail through PointApi and, when the reply carries HTML content, opens
 * RegDetailActivity with that HTML under the "html" extra.
 */
package com.lanritia.android.member.activities.regpoint;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.PointDetailReq;
import com.lanritia.android.member.domain.point.PointDetailRes;
import com.lanritia.android.member.api.PointApi;

class RegPointHistoryTask extends BaseRequestTask {

    final RegPointHistoryActivity activity;

    public RegPointHistoryTask(RegPointHistoryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        return PointApi.getInstance(activity.getApplicationContext()).getPointDetail((PointDetailReq) req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // Skips closing the progress dialog and opening the detail screen once the activity is
        // finishing.
        if (activity.isFinishing()) {
            return;
        }

        closeProgressDialog();

        // The cast expects the object returned by doRequest from getPointDetail.
        PointDetailRes pdr = (PointDetailRes) res;
        String html = pdr.getContent();
        // When the content is null the dialog still closes but no screen opens, so the user stays
        // on the history list.
        if (html != null) {
            Intent intent = new Intent(activity, RegDetailActivity.class).putExtra("html", html);
            activity.startActivity(intent);
        }

    }

}
