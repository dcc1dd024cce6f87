/*
 * Runs an Alipay payment for an encoded order response. get() builds one pay string from the
 * response and passes it to the SDK's PayTask, keeping the raw result string. update() parses that
 * string and sends its status and tag to PayOnlineUtil.handleSdkPayResult. update() reads
 * payResult, so it must run after get().
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.alipay.sdk.app.PayTask;
import com.lanritia.android.member.activities.mamashop.domain.EncodeALiOrderRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.pay.PayResult;
import com.lanritia.android.member.util.LogUtil;

final class AlipayPayTask extends AbTaskListener {

	final Activity activity;
	PayTask payTask;
	String payResult = "";
	final BaseRes res;
	final String tag;

	AlipayPayTask(Activity activity, BaseRes res, String tag) {
		this.activity = activity;
		this.res = res;
		this.tag = tag;
		payTask = new PayTask(this.activity);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#get()
	 */
	@Override
	public void get() {
		// 完整的符合支付宝参数规范的订单信息
		String payInfo = buildPayString(res);
		// 获取支付结果
		payResult = payTask.pay(payInfo);
	}

	/**
	 * Casts res to EncodeALiOrderRes, so any other BaseRes subtype throws ClassCastException. For
	 * source a=1, signature s and type t it returns a=1&sign="s"&sign_type="t".
	 */
	private String buildPayString(BaseRes res) {
		EncodeALiOrderRes encodeALiOrderRes = (EncodeALiOrderRes) res;
		String sourceData = encodeALiOrderRes.getSourceData();
		String sign = "&sign=\"" + encodeALiOrderRes.getSignedData() + "\"";
		String signType = "&sign_type=\"" + encodeALiOrderRes.getSignType() + "\"";
		LogUtil.error("PayOnlineUtil", sourceData + sign + signType);
		String v = sourceData + sign + signType;
		LogUtil.error("PayOnlineUtil", v);
		return v;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#update()
	 */
	@Override
	public void update() {
		// While the activity is finishing, the result is neither parsed nor handled.
		if (!activity.isFinishing()) {
			LogUtil.error("PayOnlineUtil", payResult);
			// 对支付结果进行解析
			PayResult payResultEntity = new PayResult(payResult);
			String resultStatus = payResultEntity.getResultStatus();
			PayOnlineUtil.handleSdkPayResult(activity, resultStatus, tag);
		}
	}

}
