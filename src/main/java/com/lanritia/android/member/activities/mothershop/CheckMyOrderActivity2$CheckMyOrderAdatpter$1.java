package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;

/**
 * Click handler for one order row. It opens the comment screen with the order bound when the row
 * was built.
 */
class CheckMyOrderActivity2$CheckMyOrderAdatpter$1 implements View.OnClickListener
{
    final CheckMyOrderAdapter adapter;
    final UserOrdFormResBean bean;

    public void onClick(View v)
    {
        UserOrdFormResBean processedOrder = bean;
        Intent intent = new Intent(adapter.activity, Y_PublishOrderCommentsActivity.class);
        // Passes the bean itself as the "processedOrder" extra.
        intent.putExtra("processedOrder", processedOrder);
        adapter.activity.startActivity(intent);
    }

    CheckMyOrderActivity2$CheckMyOrderAdatpter$1(CheckMyOrderAdapter checkmyorderadatpter, UserOrdFormResBean userordformresbean)
    {
        adapter = checkmyorderadatpter;
        bean = userordformresbean;
    }
}
