package com.lanritia.android.member.interf;

import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 异步请求的结果回调(标签、首页各区块的请求任务把结果交给界面)
 */
public interface LabelResultCallback {

	/** 请求结果，请求未发出或失败时可能为null */
	void onResult(BaseRes res);
}
