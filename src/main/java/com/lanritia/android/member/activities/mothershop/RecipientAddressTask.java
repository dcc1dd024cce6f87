/*
 * Loads the user's delivery addresses for the order screen and shows the default or first one.
 * Members get the list from the server, while for non-members doRequest builds an empty success
 * response locally, which handleResponse caches like a server result. handleResponse then shows
 * the no-address block, the default address with its delivery type, or the first address. Results
 * travel through the activity's shared baseRes and recptAddressRes fields rather than the res
 * argument.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.orderhelper.OrderRequestBuilder;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;

import java.util.ArrayList;

class RecipientAddressTask extends BaseRequestTask {

    final SubmitOrderActivityForDDL activity;

    public RecipientAddressTask(SubmitOrderActivityForDDL activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {

        // 判断用户是否会员
        if (UserInfo.getInstance(activity.getApplicationContext()).isAsso()) {

            // baseRes keeps the raw response even when it is not a GetRecptAddressRes;
            // recptAddressRes then keeps its earlier value, and handleResponse decides on that.
            activity.baseRes = ShopApi2.getInstance(activity.getApplicationContext()).getRecptAddress((GetRecptAddressReq) req);
            if (activity.baseRes instanceof GetRecptAddressRes) {
                activity.recptAddressRes = (GetRecptAddressRes) activity.baseRes;
            }
        } else {

            // Code "100" is the success code handleResponse checks, so a non-member goes straight
            // to the empty-list case.
            activity.recptAddressRes = new GetRecptAddressRes();
            activity.recptAddressRes.setCode("100");
            activity.recptAddressRes.setRecptAddrResBeanList(new ArrayList<RecptAddrResBean>());

        }

        return activity.recptAddressRes;
    }

    @Override
    protected void handleResponse(BaseRes res) {

        if (activity.isFinishing()) {
            return;
        }

        activity.setProgressVisibility(View.GONE);

        // On failure the description from baseRes is toasted if there is a response, and the
        // address and delivery blocks are left as they were.
        if (activity.recptAddressRes != null && activity.recptAddressRes.getCode().equals("100") && activity.recptAddressRes.getRecptAddrResBeanList() != null) {
            UserInfo.getInstance(activity.getApplicationContext()).setRecptAddrResBeanList(activity.recptAddressRes.getRecptAddrResBeanList());
        } else {

            if (activity.baseRes != null) {
                Toast.makeText(activity.getApplicationContext(), activity.baseRes.getDesc(), Toast.LENGTH_LONG).show();
            }
            return;

        }

        // 没有收货地址
        if (UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList() == null || UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().size() <= 0) {
            activity.addressBlock.showNoAddress();
            activity.deliveryBlock.bindAddress(null);
            return;
        }

        // With a default address but no full address text nothing is shown; otherwise the default
        // address is displayed and the delivery block is reset before its delivery type is
        // refreshed.
        if (activity.getDefaultAddress() != null) {
            if (activity.getFullAddress() == null || activity.getFullAddress().equals("")) {
                return;
            }

            activity.defaultAddress = activity.getDefaultAddress();
            activity.addressBlock.showAddress(activity.defaultAddress);

            // 日志
            if (activity.defaultAddress != null) {
                // An empty delivery type is normalised to an empty string, so later reads get a
                // non-null value; a set one is written to the order log.
                if (TextUtils.isEmpty(activity.defaultAddress.getDeliveryType())) {
                    activity.defaultAddress.setDeliveryType("");
                } else {
                    OrderRequestBuilder.appendLog(OrderRequestBuilder.formatOrangeLabel("默认地址的配送方式") + activity.defaultAddress.getDeliveryType());
                }
            }

            activity.deliveryBlock.reset();

            if (activity.defaultAddress != null) {
                if (activity.deliverTypeRes != null) {
                    activity.deliverTypeRes.getDeliverTypes();
                }

                // 设置配送方式
                activity.deliveryBlock.refreshDeliveryType();
            }

            return;
        } else {
            // Without a default address the first entry is shown, and addressIndex is set to 0 to
            // match it.
            activity.addressIndex = 0;
            RecptAddrResBean recptAddrResBean = UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(0);
            activity.addressBlock.showAddress(recptAddrResBean);
        }
        
    }

}
