/*
 * Sends a delivery-type update for the order screen and logs the response code when it returns,
 * unless the activity is finishing.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.LogUtil;

class GenericRequestTask extends BaseRequestTask {

    final SubmitOrderActivityForDDL activity;

    public GenericRequestTask(SubmitOrderActivityForDDL activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        // The response goes into the activity's shared baseRes field, which the other request
        // tasks in this package also write, and handleResponse reads that field rather than its
        // res argument.
        activity.baseRes = ShopApi2.getInstance(activity.getApplicationContext()).updateDeliveryType(req);
        return activity.baseRes;
    }

    @Override
    protected void handleResponse(BaseRes res) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.baseRes != null) {
            LogUtil.debug("response", activity.baseRes.getCode() + "");
        }
    }
}
