/*
 * Posts a reply through CommentApi.addCommentToComment and updates FtfDetailActivity from the
 * result. A "100" response for a request with content type 2 adds a new Y_Comment filled from the
 * AddCommentRes. It then sets the comment mode back to TYPE_SUBJECT, scrolls to the end, clears
 * the input and broadcasts the current Y_Ftf. Any other code shows a centered toast built from the
 * response.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.AddCommentRes;
import com.lanritia.android.member.api.CommentApi;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.util.ToastUtil;

class FtfCommentCallback extends BaseRequestTask {
    final FtfDetailActivity activity;

    public FtfCommentCallback(FtfDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        return CommentApi.getInstance(activity.getApplicationContext())
                .addCommentToComment((AddCommentReq) req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is closed and the send button re-enabled before the code is checked, so the
        // user can send again after a failure as well as after a success.
        closeProgressDialog();
        activity.sendButton.setEnabled(true);
        if ("100".equals(res.getCode())) {
            // Only content type 2 is handled. A "100" response for any other type leaves the list,
            // the input and the broadcast untouched.
            if (activity.addCommentReq.getContentType() == 2) {
                // A success response that is not an AddCommentRes skips the list update, but the
                // input is still cleared and the broadcast still sent.
                if (res instanceof AddCommentRes) {
                    AddCommentRes realRes = (AddCommentRes) res;
                    activity.updateCommentCount(1);
                    Y_Comment cm = new Y_Comment();
                    activity.applyCommentResult(realRes,
                            cm,
                            activity.ftfHelper.TYPE_COMMENT);
                    // Sets the mode back to TYPE_SUBJECT after a reply is posted, so the next send
                    // does not stay in TYPE_COMMENT.
                    activity.ftfHelper.setMode(
                            activity.ftfHelper.TYPE_SUBJECT);

                    activity.commentAdapter.addComment(cm);
                    activity.commentAdapter.notifyDataSetChanged();
                    // Selects the position equal to the adapter count, which is the end of the
                    // list, so the new comment is scrolled into view.
                    activity.listView.setSelection(
                            activity.commentAdapter.getCount());

                }
                activity.inputEditText.getText().clear();
                activity.sendBroadcast(new Intent(
                        "com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_SENDCOMMENT").putExtra("y_ftf",
                        activity.ftfHelper.getFtf()));
            }

        } else {
            ToastUtil.showCenteredToast(res);
        }
    }
}
