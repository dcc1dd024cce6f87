/*
 * Sends a baby-info update through UserApi and, on a response coded "100", marks the cached user
 * info as changed, makes sure the cached user has at least one Child, returns RESULT_OK, logs a
 * "CompleteAddBabyInfo" event to two trackers and closes AddOrModifyBabyActivity; other codes only
 * show a toast.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 添加宝宝信息.
 * </p>
 * <p>
 * 包括修改或者初次录入宝宝信息
 * </p>
 */
class AddBabyInfoTask extends BaseRequestTask {
	final AddOrModifyBabyActivity activity;

	public AddBabyInfoTask(AddOrModifyBabyActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		// Requests of any other type get null back instead of a network call.
		if (request instanceof UpdateBabyInfoReq) {
			return UserApi.getInstance(activity.getApplicationContext()).updateBabyInfo((UpdateBabyInfoReq) request);
		}
		return null;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// Skips all UI work, including closing the progress dialog, once the activity is
		// finishing.
		if(activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		ToastUtil.showLongToast(response);
		if (response.getCode().equals("100")) {
			UserInfo.getInstance(activity.getApplicationContext()).setUserInfoChanged(true);
			ensureChildList();
			// The result is set before finish() so the caller receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);

			StatService.onEvent(activity, "MemberInfo", "CompleteAddBabyInfo");
			BasicApplication.getInstance().trackEvent(activity, "MemberInfo", "CompleteAddBabyInfo");
			activity.finish();
		}
	}

    /**
     * Replaces a null or empty child list on the cached user with a one-item list holding a new
     * Child; a list with entries is left as it is.
     */
    private void ensureChildList() {
        List<Child> childList = UserInfo.getInstance(activity.getApplicationContext()).getUser().getChilds();
        if ((childList == null) || childList.isEmpty()) {
            List<Child> list = new ArrayList<Child>();
            list.add(new Child());
            UserInfo.getInstance(activity.getApplicationContext()).getUser().setChilds(list);
        }
    }

}
