/*
 * Acts on the address lookup that getRecptAddressForSetTask stored on SettingHomeActivity, either
 * showing an error or opening an address screen.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.mothershop.AddOrEditAddressActivity;
import com.lanritia.android.member.activities.mothershop.UserAddressManagerActivity;
import com.lanritia.android.member.bean.info.UserInfo;

class updateFromUIThreadTask implements Runnable {
        final SettingHomeActivity activity;

        updateFromUIThreadTask(SettingHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // A null result, a code other than "100" or a null list counts as failure. The toast
            // then shows baseResult's description, and nothing appears at all when baseResult is
            // also null.
            if (activity.addressResult == null || !activity.addressResult.getCode().equals("100")
                    || activity.addressResult.getRecptAddrResBeanList() == null) { // 如果网络访问失败
                if ( activity.baseResult != null) {
                    Toast.makeText(activity.getApplicationContext(), activity.baseResult.getDesc(),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // 查询到收货地址
                UserInfo.getInstance(activity.getApplicationContext()).setRecptAddrResBeanList(
                        activity.addressResult.getRecptAddrResBeanList());

                // The list is saved into UserInfo first and read back from there. A non-empty list
                // opens the address manager, and an empty one goes straight to adding an address.
                if (UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().size() > 0) {
                    Intent i = new Intent(activity.getApplicationContext(),
                            UserAddressManagerActivity.class);
                    i.putExtra("FromUserAccountProfileToTakeGoodsAddress", 190005);
                    activity.startActivity(i);
                } else {
                    Intent i = new Intent(activity.getApplicationContext(),
                            AddOrEditAddressActivity.class);
                    activity.startActivity(i);
                }

            }
        }
    }
