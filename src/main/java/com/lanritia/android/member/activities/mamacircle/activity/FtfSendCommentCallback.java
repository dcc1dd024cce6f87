/*
 * Posts a comment through CommentApi.addComment and updates FtfDetailActivity from the result. It
 * records an "ActivityDetail"/"Comment" event with StatService and with BasicApplication for every
 * response that reaches it. A "100" response whose request has a content type other than 1 adds a
 * Y_Comment filled from the AddCommentRes and scrolls to it. It then switches the list footer by
 * comparing the subject's comment count with the number of loaded comments. Any "100" response
 * clears the input and broadcasts the current Y_Ftf, and any other code shows a centered toast.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.AddCommentRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.CommentApi;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.util.ToastUtil;

class FtfSendCommentCallback extends BaseRequestTask {
    final FtfDetailActivity activity;
    int mode;

    public FtfSendCommentCallback(FtfDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
        mode = 0;
    }

    public FtfSendCommentCallback(FtfDetailActivity activity, Context context,
                                  int mode) {
        super(context);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        return CommentApi.getInstance(
                activity.getApplicationContext())
                .addComment((AddCommentReq) req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is closed and the button re-enabled before anything can throw below, so both
        // happen even when handling fails.
        closeProgressDialog();
        activity.sendButton.setEnabled(true);

        // Both events are recorded before the code is checked, so failed sends are counted as
        // well.
        StatService.onEvent(activity, "ActivityDetail", "Comment");
        BasicApplication.getInstance().trackEvent(activity, "ActivityDetail", "Comment");
        // Catches any exception from the handling below, for example a ClassCastException when a
        // success response is not an AddCommentRes. The trace is printed and the screen keeps its
        // current state.
        try {
            // On "100", requests with content type 1 skip the list update but still clear the
            // input and send the broadcast.
            if ("100".equals(res.getCode())) {
                // add count
                if (activity.addCommentReq.getContentType() != 1) {
                    activity.updateCommentCount(1);
                    AddCommentRes realRes = (AddCommentRes) res;
                    Y_Comment cm = new Y_Comment();
                    // Passes 1 as the type argument, where FtfCommentCallback passes
                    // ftfHelper.TYPE_COMMENT.
                    activity.applyCommentResult(realRes, cm, 1);
                    activity.commentAdapter.addComment(cm);
                    activity.commentAdapter.notifyDataSetChanged();
                    int count = activity.commentAdapter.getCount();
                    // Selects the position equal to the item count, which is the end of the list.
                    activity.listView.setSelection(count);

                    try {
                        // Compares the subject's count string with the loaded items. "25" against
                        // 20 loaded calls changeFootViewStatus(false), and "20" against 20 calls
                        // it with true. A null or non-numeric count throws, which the inner catch
                        // logs, and the footer is left unchanged.
                        if (Integer.parseInt(
                                activity.ftfHelper.getFtf().getSubject().getCommentCount()) > activity.commentAdapter.getCount()) {
                            activity.listView.changeFootViewStatus(false);
                        } else {
                            activity.listView.changeFootViewStatus(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs for every "100" response, whatever the content type.
                activity.inputEditText.getText().clear();
                activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_SENDCOMMENT").putExtra("y_ftf", activity.ftfHelper.getFtf()));

            } else {
                ToastUtil.showCenteredToast(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
