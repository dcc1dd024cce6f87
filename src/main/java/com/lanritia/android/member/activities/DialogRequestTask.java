/*
 * Base for background requests tied to an Activity. doInBackground hands the first request to
 * doRequest, and onPostExecute passes the result, null included, through onResult to
 * handleResponse without checking it. showProgressDialog and closeProgressDialog manage one
 * spinner dialog; a cancel listener attaches only if setCancelListener was called before
 * showProgressDialog. Cancelling the task closes the dialog.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.LogUtil;

public abstract class DialogRequestTask extends AsyncTask<BaseReq, Void, BaseRes> {
    protected Activity activity;
    protected ProgressDialog progressDialog;
    private DialogInterface.OnCancelListener cancelListener = null;

    public DialogRequestTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected BaseRes doInBackground(BaseReq... params) {
        return doRequest(params[0]);
    }

    @Override
    public void onPostExecute(BaseRes baseRes) {
        onResult(baseRes);
    }

    protected abstract void handleResponse(BaseRes baseRes);

    protected abstract BaseRes doRequest(BaseReq baseReq);

    /**
     * 公用的设置响应结果，一般不需要改写,如果应为在预处理过程中已经做了，则可以不实现
     * 
     * @param baseRes
     */
    public void onResult(BaseRes baseRes) {
        // 可统一在这里捕获错误
        handleResponse(baseRes);
    }

    /**
     * 提供在该方法之后通过setOnCancelListener设置交互的权限
     * 
     * @param strMsgRes
     */
    public void showProgressDialog(int strMsgRes) {
        // Any exception while building or showing the dialog, such as a missing string resource,
        // is logged and swallowed, so callers never see it and may be left with no dialog.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(activity.getResources().getString(strMsgRes));

            progressDialog.setCancelable(true);
            // The listener is attached only when it was set before this call and the activity is
            // not finishing; setting it later does not reach a dialog that is already shown.
            if (!activity.isFinishing()) {
                if (cancelListener != null)
                    progressDialog.setOnCancelListener(cancelListener);
            }
            progressDialog.show();
        } catch (Exception e) {
            LogUtil.error("AlertDialog", " Exception:" + e.getMessage());
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCancelled() {
        // onPostExecute does not run after cancellation, so the dialog is closed here on that
        // path.
        super.onCancelled();
        closeProgressDialog();
    }

    /**
     * Dismisses the progress dialog unless the activity is finishing.
     */
    public void closeProgressDialog() {
        // When the activity is finishing the dialog is not dismissed, but the reference is cleared
        // either way.
        if ((progressDialog != null) && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
