/*
 * Runs after the newbie dialog closes and, if acceptedNumDialog has been set on the fragment,
 * shows it with a tip built from acceptedNum and a button listener that can open the user's answer
 * list.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.R;
import com.lanritia.android.member.widget.dialog.DismissListener;

class QAFragNewbieDismissListener implements DismissListener {
    final QAFragGuideDismissListener outer;

    QAFragNewbieDismissListener(QAFragGuideDismissListener listener) {
        outer = listener;
    }

    @Override
    public void onDismiss(boolean hasData) {
        if (outer.frag.acceptedNumDialog != null) {
            outer.frag.acceptedNumDialog.show();
            // String.format fills the accepted_num_tip resource with acceptedNum as text, e.g. 3
            // becomes "3".
            outer.frag.acceptedNumDialog
                    .setTipsText(String.format(outer.frag.getResources()
                            .getString(
                                    R.string.accepted_num_tip),
                            String.valueOf(outer.frag.acceptedNum)));
            outer.frag.acceptedNumDialog
                    .setButtonListener(new QAFragNewbieAcceptedButtonListener(this));
        }

    }
}
