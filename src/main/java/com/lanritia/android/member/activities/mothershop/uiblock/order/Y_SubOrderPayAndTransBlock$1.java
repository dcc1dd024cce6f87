package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPayAndDeliveryRes;
import com.lanritia.android.member.activities.mothershop.SubmitOrderPayDistributionActivity;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;

class Y_SubOrderPayAndTransBlock$1 implements View.OnClickListener {
    final PayAndDeliveryBlock block;
    final Activity activity;

    Y_SubOrderPayAndTransBlock$1(PayAndDeliveryBlock block, Activity activity) {
        this.block = block;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A disabled block ignores clicks. Until payAndDelivery has loaded, a toast is shown
        // instead of opening the screen.
        if (this.block.enabled) {
            if (this.block.payAndDelivery == null) {
                ToastUtil.showLongToast("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019\u3002\u3002\u3002");
            } else {
                Intent intent = new Intent(this.activity, SubmitOrderPayDistributionActivity.class);
                // The cart list is cast because putParcelableArrayListExtra takes only an
                // ArrayList; any other List type throws ClassCastException. The result returns
                // under 1003.
                intent.putParcelableArrayListExtra("SHOPCARNEWLIST", (ArrayList)this.block.shopCarList);
                intent.putExtra(QueryProdsPayAndDeliveryRes.TAG, this.block.payAndDelivery);
                intent.putExtra(Info4SubmitOrder.TAG, this.block.orderInfo);
                this.activity.startActivityForResult(intent, 1003);
            }
        }
    }
}
