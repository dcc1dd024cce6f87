package com.lanritia.android.member.activities.mothershop;

import android.view.View;

class OrderDetailActivity$AsynQueReqHTMLTask$3 implements View.OnClickListener {
    final OrderDetailLoadTask task;

    OrderDetailActivity$AsynQueReqHTMLTask$3(OrderDetailLoadTask orderDetailLoadTask) {
        this.task = orderDetailLoadTask;
    }

    public void onClick(View v) {
        if (this.task.activity.orderStatus.equals("100")) {
            this.task.activity.cancelUrlPending = true;
            this.task.activity.openCancelOrderPage();
        } else if (this.task.activity.orderStatus.equals("5")) {
            this.task.activity.cancelUrlPending = true;
            this.task.activity.openCancelOrderPage();
        } else {
            this.task.activity.traceOrder();
        }
    }
}
