/*
 * Base for background requests. doInBackground passes the first request to the subclass's
 * doRequest off the UI thread, and onPostExecute routes the response on the UI thread. A response
 * whose code is L3, 602 or QZ101 logs the user out, opens the login screen and shows a toast with
 * that code; any other non-empty code goes to handleResponse. The progress dialog helpers track
 * one dialog at a time in mProgressDialog, and cancelling the task closes it.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.LoadingDialog;

public abstract class BaseRequestTask extends AsyncTask<BaseReq, Void, BaseRes> {

    protected LoadingDialog mProgressDialog;

    protected Context mContext;

    private Handler mHandler;

    public BaseRequestTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseRes doInBackground(BaseReq... params) {
        // Only the first element is read, so execute must be given at least one request or this
        // throws ArrayIndexOutOfBoundsException.
        return doRequest(params[0]);
    }

    @Override
    public void onPostExecute(BaseRes baseRes) {
        // A null response, or one whose code is null or empty, ends here, so handleResponse never
        // receives it.
        if (baseRes != null && !TextUtils.isEmpty(baseRes.getCode())) {
            // handle exception
            if (isNeedToRelogin(baseRes)) {// go to the login page
                BasicApplication.getInstance().logout();
                goToLoginHomepage();

                // The toast text is read from mContext's resources after the login screen has been
                // started, so the context must still be usable at this point.
                ToastUtil.showLongToast(new StringBuilder().append("错误代码: ").append(baseRes.getCode()).append(" ,\n ")
                        .append(mContext.getResources().getString(R.string.tgt_null_warning)).toString());
            } else {
                handleResponse(baseRes);
            }
        }
    }

    /**
     * need to relogin when code is L3, 602 or QZ101
     * 
     * @param baseRes
     * @return
     */
    private boolean isNeedToRelogin(BaseRes baseRes) {
        // Reached only after onPostExecute has checked that the code is non-empty, so getCode() is
        // not null on these equals calls.
        return (baseRes.getCode().equals("L3")
                || baseRes.getCode().equals("602") || baseRes.getCode()
                    .equals("QZ101"));
    }

    /**
     * go to the login homepage
     */
    public void goToLoginHomepage() {
        Intent myintent = new Intent(mContext, LoginActivityNew.class);

        // NEW_TASK lets the start succeed when mContext is not an Activity, such as an application
        // context; CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task and
        // removes the activities above it.
        myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mContext.startActivity(myintent);

    }

    /**
     * @param baseRes
     */
    protected abstract void handleResponse(BaseRes baseRes);

    /**
     * @param baseReq
     */
    protected abstract BaseRes doRequest(BaseReq baseReq);

    /**
     * Shows a cancelable progress dialog, replacing any dialog already shown.
     * 
     * @param strMsgRes message string resource, or 0 for no message
     */

    public void displayProgressDialog(int strMsgRes) {
        // An earlier dialog is dismissed first, so this task tracks at most one dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        mProgressDialog = new LoadingDialog(mContext);
        // 0 is never a valid resource id, so it means the dialog shows no message.
        if (strMsgRes != 0) {
            mProgressDialog.setMessage(mContext.getResources().getString(strMsgRes));
        }

        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * close the progress dialog
     */
    public void closeProgressDialog() {

        // The dialog is dismissed only when the context is an Activity that is not finishing; with
        // any other context it is left showing, but the reference is still dropped below.
        if ((mProgressDialog != null) && (mContext != null) && (mContext instanceof Activity)) {

            if (!((Activity) mContext).isFinishing()) {
                mProgressDialog.dismiss();
            }
        }
        mProgressDialog = null;

    }

    @Override
    protected void onCancelled() {
        // onPostExecute does not run after cancellation, so on that path the dialog is closed
        // here.
        super.onCancelled();
        closeProgressDialog();
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public Handler getHandler() {
        return mHandler;
    }

}
