package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;

/**
 * Checks run in order: a guest goes to login, which returns to NavigatorHomeActivity, and a user
 * without baby info goes to fill it in. Only then does the question page open. The page view is
 * recorded in every case.
 */
class MamaQAFrag$6 implements View.OnClickListener {
    final MamaQAFrag frag;

    MamaQAFrag$6(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtil.addPV(frag.activity,"1180105");
        // 如果用户未登录，则提示登录
        if (BasicApplication.getInstance().isVisitor()) {
            BasicApplication.getInstance().goToLogin(frag.activity, null,
                    NavigatorHomeActivity.class, null);
            return;
        }

        // 检查是否完善了宝宝的信息
        UserInfo userInfo = UserInfo
                .getInstance(frag.activity);
        if (userInfo.hasnoFillbabyInfo()) {
            BasicApplication.getInstance().goToFillBabyInfo(frag.activity);
            return;
        }

        frag.startActivity(new Intent(frag.activity,
                KnowSendQuestionActivity.class));
    }
}
