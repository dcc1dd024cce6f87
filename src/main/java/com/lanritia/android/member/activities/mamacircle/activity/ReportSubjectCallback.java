/*
 * Reports a subject through ShareApi.reportSubject and shows the result as a toast. A null
 * response or blank code gives the resource error string. Any code except "100" shows and
 * debug-logs the server description, and "100" just shows it. Nothing else on the screen changes.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.share.ReportSubjectReq;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class ReportSubjectCallback extends BaseRequestTask {
    final FtfDetailActivity activity;

    public ReportSubjectCallback(FtfDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    protected BaseRes doRequest(BaseReq req) {
        // The cast requires a ReportSubjectReq; any other BaseReq subtype throws
        // ClassCastException.
        return ShareApi.getInstance(activity).reportSubject(
                (ReportSubjectReq) req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // Returns early while the activity is finishing, so no toast is shown on a closing screen.
        if (activity.isFinishing()) {
            return;
        }

        if (res == null || TextUtils.isEmpty(res.getCode())) {
            ToastUtil.showLongToast(activity
                    .getResources()
                    .getString(
                            R.string.server_error_return_null_or_blank));
        } else if (!res.getCode().equals("100")) {
            if (res != null) {
                ToastUtil.showLongToast(res.getDesc());
            }
            LogUtil.debug(getClass(), res.getDesc());
        } else {
            // A successful report only shows the server's description; the detail screen is left
            // as it is.
            ToastUtil.showLongToast(res.getDesc());
        }
    }
}
