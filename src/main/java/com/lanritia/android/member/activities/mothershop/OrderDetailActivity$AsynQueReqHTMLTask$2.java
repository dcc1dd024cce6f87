package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.scancode.ScanPointListActivity;

class OrderDetailActivity$AsynQueReqHTMLTask$2 implements View.OnClickListener {
    final OrderDetailLoadTask task;
    final String code;

    OrderDetailActivity$AsynQueReqHTMLTask$2(OrderDetailLoadTask orderDetailLoadTask, String str) {
        this.task = orderDetailLoadTask;
        this.code = str;
    }

    public void onClick(View v) {
        if (this.code.equals("1") || this.code.equals("2") || this.code.equals("3") || this.code.equals("4") || this.code.equals("10")) {
            this.task.activity.cancelUrlPending = true;
            this.task.activity.openCancelOrderPage();
        } else if (this.code.equals("7") || this.code.equals("8") || this.code.equals("9")) {
            this.task.activity.reBuyOrder();
        } else if (this.task.activity.orderStatus.equals("5")) {
            this.task.activity.traceOrder();
        } else if (this.task.activity.orderStatus.equals("100")) {
            PayType payType = PayTypes.getFullPayTypeInfoWithPartialInfo(this.task.activity.payTypeCode);
            if (payType != null && "1".equals(payType.getIsOnline())) {
                this.task.activity.waitingForPayResult = true;
                PayOnlineUtil.startPay(payType, this.task.activity, this.task.activity.payOrderCode);
            }
        } else if (this.code.equals("10000")) {
            Intent intent = new Intent(this.task.activity, ScanPointListActivity.class);
            intent.putExtra("ordId", this.task.activity.ordId);
            this.task.activity.startActivityForResult(intent, OrderDetailActivity.REQUEST_SCAN_POINT_LIST);
        } else if (this.code.equals("10001")) {
            Intent intentNoUse = new Intent(this.task.activity, Y_PublishOrderCommentsActivity.class);
            intentNoUse.putExtra("processedOrder", this.task.activity.htmlRes.getUserOrdFormResBean());
            this.task.activity.startActivityForResult(intentNoUse, OrderDetailActivity.REQUEST_PUBLISH_COMMENT);
        }
    }
}
