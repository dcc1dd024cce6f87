package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.IntegerRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.widget.dialog.MamaKnowSofaDialog;

import java.util.Date;

/**
 * Fetches the unread accepted-answer count once a day.
 */
class QAFragUnreadCountListener extends AbTaskListener {
    IntegerRes integerRes;
    final MamaQAFrag frag;

    QAFragUnreadCountListener(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void get() {
        if (!frag.activity.isFinishing()) {
            // Guests send no request, so integerRes stays null, update does nothing, and no date
            // is cached.
            if (!BasicApplication.getInstance().isVisitor()) {
                BaseReq req = new BaseReq();
                integerRes = (IntegerRes) KnowApiClient
                        .getInstance(frag.activity.getApplicationContext())
                        .getUnreadAcceptedNum(req);
            }
        }
    }

    @Override
    public void update() {
        if (!frag.activity.isFinishing() && integerRes != null
                && "100".equals(integerRes.getCode())) {
            // Today's date is stored even when the count is zero. This marks the day as done.
            Mama100CacheUtil.saveObject(DateUtils
                            .formatChineseDate(new Date()),
                    "UnreadAcceptedTime", "MamaKnowHomeActivity");
            if (integerRes.getNum() > 0) {
                frag.acceptedNum = integerRes.getNum();
                frag.acceptedNumDialog = new MamaKnowSofaDialog(frag.activity,
                        R.style.call_400_dialog);
                // For users who have not yet seen the newbie dialog, the dialog is only built
                // here. The newbie dialog's dismiss listener shows it later.
                if (frag.newbieShown)
                    frag.acceptedNumDialog.show();
                frag.acceptedNumDialog
                        .setTipsText(String.format(frag.getResources()
                                        .getString(R.string.accepted_num_tip),
                                String.valueOf(integerRes.getNum())));
                frag.acceptedNumDialog
                        .setButtonListener(new QAFragUnreadAcceptedButtonListener(this));
            }
        }
    }
}
