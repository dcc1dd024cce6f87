package com.lanritia.android.member.activities.mothershop;

import android.view.View;

import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;

class OrderDetailActivity$AsynQueReqHTMLTask$4 implements View.OnClickListener {
    final OrderDetailLoadTask task;

    OrderDetailActivity$AsynQueReqHTMLTask$4(OrderDetailLoadTask orderDetailLoadTask) {
        this.task = orderDetailLoadTask;
    }

    public void onClick(View v) {
        if (this.task.activity.orderStatus.equals("100")) {
            PayType payType = PayTypes.getFullPayTypeInfoWithPartialInfo(this.task.activity.payTypeCode);
            if (payType != null && "1".equals(payType.getIsOnline())) {
                this.task.activity.waitingForPayResult = true;
                PayOnlineUtil.startPay(payType, this.task.activity, this.task.activity.payOrderCode);
            }
        } else if (this.task.activity.orderStatus.equals("5")) {
            this.task.activity.traceOrder();
        } else {
            this.task.activity.showConfirmReceiptDialog();
        }
    }
}
