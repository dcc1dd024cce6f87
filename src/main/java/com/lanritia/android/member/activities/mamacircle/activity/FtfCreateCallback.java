/*
 * Submits the form of FtfCreateOrEditActivity, with its zip file, through
 * FtfEditRequest.editFtfActivity. Each response shows its description as a toast and opens
 * EventsDetailsActivity at a URL built from the response. On "100" it also broadcasts
 * FTF_CREATE_SUCCESS, removes temp files and the draft, and finishes the form. On any other code
 * it re-enables the submit button and keeps the form open.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfEditRequest;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCreateRes;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

import java.io.File;

class FtfCreateCallback extends BaseRequestTask {
    final FtfCreateOrEditActivity activity;

    public FtfCreateCallback(FtfCreateOrEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        // Sends only while activity.active is true. Otherwise it returns null, and for a null
        // response handleResponse does nothing after closing the dialog.
        if (activity.active){
            // The zip file is fetched when the request runs, so it reflects the form at send time.
            File file = activity.getZipFile();

            return FtfEditRequest.getInstance().editFtfActivity(req, file);
        }
        return (BaseRes) null;
    }

    @Override
    protected void handleResponse(BaseRes res) {
        if (activity.isFinishing()) {
            return;
        }
        closeProgressDialog();

        if (res != null) {
            Toast.makeText(activity.getApplicationContext(),
                    res.getDesc(), Toast.LENGTH_LONG).show();

            if ("100".equals(res.getCode())) {
                activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamacircle.FTF_CREATE_SUCCESS"));

                // Temp files and the draft are cleared only on success, so a failed submit keeps
                // them for another try.
                activity.cleanTempFiles();
                activity.clearDraft();

                // open the page for result
                activity.startActivity(
                        new Intent(activity, EventsDetailsActivity.class).
                                putExtra("url", activity.buildResultUrl(
                                        (FtfCreateRes) res, true)));

                // Finishes after starting the result page, so the result page stays and the form
                // is closed.
                activity.finish();
            } else {
                // Re-enabled only on failure, since the form stays open for another submit.
                activity.submitButton.setEnabled(true);

                // open the page for result
                activity.startActivity(
                        new Intent(activity, EventsDetailsActivity.class).
                                putExtra("url", activity.buildResultUrl(
                                        (FtfCreateRes) res, false)));
            }
        }
    }
}
