/*
 * Loads the user's delivery addresses into SettingHomeActivity's baseResult and addressResult
 * fields, which updateFromUIThreadTask reads afterwards.
 */
package com.lanritia.android.member.activities.setting;

import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;

import java.util.ArrayList;

class getRecptAddressForSetTask implements Runnable {

        final SettingHomeActivity activity;
        final GetRecptAddressReq request;

        getRecptAddressForSetTask(SettingHomeActivity activity, GetRecptAddressReq request) {
            this.activity = activity;
            this.request = request;
        }

        @Override
        public void run() {
            // The server is queried only when UserInfo.isAsso is true. Otherwise a local result
            // with code "100" and an empty list is built, which leads updateFromUIThreadTask to
            // open the add-address screen.
            if(UserInfo.getInstance(activity.getApplicationContext()).isAsso()){
                activity.baseResult = ShopApi2.getInstance(activity.getApplicationContext()).getRecptAddress(
                        request);
                // A response of any other type leaves addressResult as it was; only baseResult
                // changes.
                if (activity.baseResult instanceof GetRecptAddressRes) {
                    activity.addressResult = (GetRecptAddressRes) activity.baseResult;
                }
            }else{
                // 直接构建空的收货地址结果
                activity.addressResult = new GetRecptAddressRes();
                activity.addressResult.setCode("100");
                activity.addressResult.setRecptAddrResBeanList(new ArrayList<>());
            }

        }
    }
