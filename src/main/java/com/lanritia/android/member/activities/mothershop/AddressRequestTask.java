/*
 * Loads a receiver's address through UserApi and applies the reply to an AddOrEditAddressActivity:
 * doRequest sends the request and handleResponse handles the result. A reply with code "100" of
 * type GetReceiverAddressRes fills the activity's province/city picker and its text fields. Any
 * other reply with that code counts as a saved address, marks the customer info completed and
 * closes the activity with RESULT_OK. Any other code is shown as a long toast.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.GetReceiverAddressRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class AddressRequestTask extends BaseRequestTask {

    /**
     * The screen this task reads and writes; handleResponse sets its edit fields directly, so the
     * task must not outlive a usable activity.
     */
    final AddOrEditAddressActivity activity;

    public AddressRequestTask(AddOrEditAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        UserApi api = UserApi.getInstance(activity.getApplicationContext());
        // 调用Api接口
        return api.getReceiverAddress(req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // A reply that arrives after the screen started finishing is dropped before any view is
        // touched, and the progress dialog is then left as it is.
        if (activity.isFinishing()) return;
        closeProgressDialog();

        if (res.getCode().equals("100")) {
            if (res instanceof GetReceiverAddressRes) {
                String receiver = ((GetReceiverAddressRes) res).getReceiver();
                String address = ((GetReceiverAddressRes) res).getAddress();
                String province = ((GetReceiverAddressRes) res).getAddressProvince();
                String city = ((GetReceiverAddressRes) res).getAddressCity();
                // No district is read from the reply, so null is passed for it to the picker.
                String district = null;
                String mobile = ((GetReceiverAddressRes) res).getMobile();

                // The province and city codes are looked up from the names in the response.
                String provinceCode = LocationDao.getInstance(activity).queryCodeByName(province);
                String cityCode = LocationDao.getInstance(activity).queryCodeByName(city);

                // 显示省市区选择框
                activity.showProvincesDialog(province, city, district, provinceCode, cityCode, null);
                // 显示其他信息
                activity.telEdit.setText(((GetReceiverAddressRes) res).getMobile());
                activity.receiverNameEdit.setText(((GetReceiverAddressRes) res).getReceiver());
                activity.detailAddressEdit.setText(((GetReceiverAddressRes) res).getAddress());
                // Province and city are joined with no separator, so "A" and "B" show as "AB".
                activity.provinceCityEdit.setText(province + city);
            } else {
                String isCompleted = UserInfo.getInstance(activity.getApplicationContext()).getCustomerInfoCompleted();
                // Only a missing or "0" flag is switched to "1"; any other stored value is left
                // unchanged.
                if (isCompleted == null || (isCompleted != null && isCompleted.equals("0"))) {
                    UserInfo.getInstance(activity.getApplicationContext()).setCustomerInfoCompleted("1");
                    LogUtil.debug("address", "1");
                }
                //修改收货地址成功
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

        } else {
            ToastUtil.showLongToast(res);
        }
    }
}
