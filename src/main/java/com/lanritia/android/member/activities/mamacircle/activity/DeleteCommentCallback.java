/*
 * Deletes a comment through ShareApi and applies the outcome to FtfDetailActivity. A missing
 * response or a blank code shows a resource error toast. Any code other than "100" shows and logs
 * the server description. On "100" it removes the comment at the activity's selectedPosition,
 * calls updateCommentCount(0), broadcasts the current Y_Ftf and then shows the description.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.share.DeleteCommentsReq;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class DeleteCommentCallback extends BaseRequestTask {
    final FtfDetailActivity activity;

    public DeleteCommentCallback(FtfDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    protected BaseRes doRequest(BaseReq req) {
        // The cast needs the request to be a DeleteCommentsReq; any other BaseReq subtype throws
        // ClassCastException here.
        return ShareApi.getInstance(activity).deleteComments(
                (DeleteCommentsReq) req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // Returns early while the activity is finishing, so a closing screen gets no toast and no
        // adapter change.
        if (activity.isFinishing()) {
            return;
        }

        if (res == null || TextUtils.isEmpty(res.getCode())) {
            ToastUtil.showLongToast(activity.getResources().getString(
                    R.string.server_error_return_null_or_blank));
        } else if (!res.getCode().equals("100")) {
            if (res != null) {
                ToastUtil.showLongToast(res.getDesc());
            }
            LogUtil.debug(getClass(), res.getDesc());
        } else {
            // Reads selectedPosition when the response arrives, not when the request was sent. The
            // field must still point at the deleted comment, or a different row is removed.
            activity.commentAdapter.removeCommentAt(activity.selectedPosition);
            activity.updateCommentCount(0);

            // Puts the current Y_Ftf under "y_ftf" so receivers of this action can refresh that
            // item.
            activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_DELCOMMENT").
                    putExtra("y_ftf", activity.ftfHelper.getFtf()));

            ToastUtil.showLongToast(res.getDesc());
        }
    }
}
