/*
 * Avatar-tap handler for subjects in the circle home list. The toast text is the same whichever
 * user was tapped, and the stored activity is not used.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.lanritia.android.member.activities.mamacircle.widget.UserClickListener;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Head clicks only show a fixed toast. Profile navigation goes through
 * SubjectActionListener.onUserClicked instead.
 */
class MamaCircleHomeUserHeadClickListener implements UserClickListener {
    final MamaCircleHomeActivity activity;

    MamaCircleHomeUserHeadClickListener(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(Y_User user) {
        ToastUtil.showLongToast("TODO- 点击话题发起人头像");
    }
}
