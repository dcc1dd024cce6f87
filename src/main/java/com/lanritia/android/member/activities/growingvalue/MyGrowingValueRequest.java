/*
 * Fetches the growth configuration through GrowthApi in the background and applies it to
 * MyGrowingValueActivity. A null or blank reply, or a code other than "100", shows a toast and
 * hands control to activity.requestGrowthData(). A successful reply is first checked for a
 * numeric, non-negative growth value. Only after that check passes are the level lists replaced,
 * MAX_GROWING_VALUE set, and the growth text and level updated.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.GrowthApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthConfigRes;
import com.lanritia.android.member.domain.growingvalue.LevelBean;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

class MyGrowingValueRequest extends BaseRequestTask {

	final MyGrowingValueActivity activity;

	public MyGrowingValueRequest(MyGrowingValueActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq baseReq) {
		GrowthConfigRes growthConfigRes = null;
		try {
			// Exceptions, including a failed cast, are swallowed and return null, which
			// handleResponse handles as an empty reply.
			growthConfigRes =(GrowthConfigRes) GrowthApi.getInstance(activity.getApplicationContext()).getGrowthConfig(baseReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return growthConfigRes;
	}

	@Override
	protected void handleResponse(BaseRes baseRes) {
		// A closing activity is left alone, with no toast and no call to requestGrowthData.
		if(activity.isFinishing()){
			return;
		}
		// 空数据、空问题
		if (baseRes == null || TextUtils.isEmpty(baseRes.getCode())) {
			ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
			activity.requestGrowthData();
			return;
		}

		// 后台返回错误码
		if (!baseRes.getCode().equals("100")) {
			if (baseRes != null) {
				ToastUtil.showLongToast(baseRes.getDesc());
			}
			LogUtil.debug(getClass(), baseRes.getDesc());
			activity.requestGrowthData();
			return;
		}

		// --------------------------------------
		// 正常处理
		// --------------------------------------
		GrowthConfigRes growthConfigRes =(GrowthConfigRes) baseRes;
		
		//成长值为空判读
		String growthValue = growthConfigRes.getGrowthValue();
		try {
			// Runs before any state changes, so "abc" or "-5" shows the toast and leaves the level
			// data and MAX_GROWING_VALUE as the cache set them.
			if(TextUtils.isEmpty(growthValue)||Integer.valueOf(growthValue)<0){
				Toast.makeText(activity,"成长值不正确，无法正常显示", Toast.LENGTH_SHORT).show();
				return;
			}
		}catch (Exception e) {//成长值转换异常
			e.printStackTrace();
			Toast.makeText(activity,"成长值不正确，无法正常显示", Toast.LENGTH_SHORT).show();
			return;
		}
		
		List<LevelBean> list = growthConfigRes.getLevelBeanList();
		// Entries replace any levels already added from the cache.
		if (list != null && !list.isEmpty()) {
			activity.growthLevelInfo.getLevelValues().clear();
			activity.growthLevelInfo.getLevelNames().clear();
			activity.growthLevelInfo.getPrivilegeLists().clear();
			for (LevelBean levelBean : list) {
				activity.growthLevelInfo.getLevelValues().add(levelBean.getLevelValue());
				activity.growthLevelInfo.getLevelNames().add(levelBean.getLevelName());
				activity.growthLevelInfo.getPrivilegeLists().add(levelBean.getPrivilegeBeanList());
			}
		}
		// Set even when the level list is empty or missing, in which case the previously loaded
		// levels are kept.
		MyGrowingValueActivity.MAX_GROWING_VALUE = growthConfigRes.getMaxLevelValue();

		// 成长值数据处理
		if (!TextUtils.isEmpty(growthConfigRes.getGrowthValue())) {
			activity.growingValueText.setText(growthConfigRes.getGrowthValue()+activity.getString(R.string.dot));
			activity.growthLevelInfo.setGrowthValue(growthConfigRes.getGrowthValue());

			// growthValue was already checked above as a non-negative integer, so this parse sees
			// the same value.
			activity.updateLevel(Integer.valueOf(growthValue));
		}
	}
}
