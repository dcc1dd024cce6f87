package com.lanritia.android.member.activities.mothershop;

import android.text.TextUtils;
import android.view.View;

import com.lanritia.android.member.util.ToastUtil;

class OrderDetailActivity$AsynQueReqHTMLTask$1 implements View.OnClickListener {
    final String text;

    OrderDetailActivity$AsynQueReqHTMLTask$1(OrderDetailLoadTask orderDetailLoadTask, String str) {
        this.text = str;
    }

    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.text)) {
            ToastUtil.showLongToast(this.text);
        }
    }
}
