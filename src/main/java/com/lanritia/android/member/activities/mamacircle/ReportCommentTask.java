/*
 * Reports a comment through ShareApi and shows the server's description as a long toast whether
 * the report succeeded or failed. A "100" reply is also recorded as a "ReportComment" event with
 * both analytics services; nothing on the screen changes. A null reply or an empty code shows the
 * generic server-error string.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.share.ReportCommentsReq;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class ReportCommentTask extends BaseRequestTask {
    final SubjectDetailsActivity activity;

    public ReportCommentTask(SubjectDetailsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        // The request must be a ReportCommentsReq, since it is cast unchecked.
        return ShareApi.getInstance(this.activity).reportComments((ReportCommentsReq) req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        if (!this.activity.isFinishing()) {
            // Checked first, so the equals call below only ever sees a non-empty code.
            if (res == null || TextUtils.isEmpty(res.getCode())) {
                ToastUtil.showLongToast(this.activity.getResources().getString(R.string.server_error_return_null_or_blank));
            } else if (res.getCode().equals("100")) {
                StatService.onEvent(this.activity, "MamaClubThemeDetail", "ReportComment");
                BasicApplication.getInstance().trackEvent(this.activity, "MamaClubThemeDetail", "ReportComment");
                ToastUtil.showLongToast(res.getDesc());
            } else {
                if (res != null) {
                    ToastUtil.showLongToast(res.getDesc());
                }
                // Non-success codes are written to the error log as well as shown.
                LogUtil.error(getClass(), res.getDesc());
            }
        }
    }
}
