/*
 * Parses only the resultStatus entry from a semicolon-separated result string. resultStatus stays
 * null when the input is empty or has no such entry.
 */
package com.lanritia.android.member.pay;

import android.text.TextUtils;

/**
 * 解析支付宝SDK返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus")) {
				resultStatus = valueOf(item, "resultStatus");
			}
		}
	}

	private String valueOf(String item, String key) {
		String prefix = key + "={";
		// Takes the text between key={ and the last }, so resultStatus={9000} gives 9000.
		return item.substring(item.indexOf(prefix) + prefix.length(), item.lastIndexOf("}"));
	}

	/**
	 * "9000"支付成功，"8000"处理中，其他为失败或取消
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
