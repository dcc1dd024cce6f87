/*
 * Handles the guide dialog's dismissal: when it reports data, it runs the advert task that
 * initLists held back, records in preferences that the newbie dialog was shown, and opens that
 * dialog, whose own dismissal chains to QAFragNewbieDismissListener.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.widget.dialog.DismissListener;
import com.lanritia.android.member.widget.dialog.MamaKnowNewbieDialog;

class QAFragGuideDismissListener implements DismissListener {
    final MamaQAFrag frag;

    QAFragGuideDismissListener(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDismiss(boolean hasData) {
        if (hasData) {
            frag.taskPool.execute(frag.advertTask);
            // initView reads this stored true into newbieShown on later starts, so the guide is
            // not shown again and the advert task starts directly from initLists.
            SharedPrefsUtils.putBooleanInFile(
                    "frist_status", "has_show_newbie_dialog",
                    true, frag.activity);
            frag.newbieDialog = new MamaKnowNewbieDialog(frag.activity,
                    R.style.call_400_dialog);
            frag.newbieDialog.setCanceledOnTouchOutside(false);
            frag.newbieDialog.show();
            frag.newbieDialog
                    .setDismissListener(new QAFragNewbieDismissListener(
                            this));
        }
    }
}
