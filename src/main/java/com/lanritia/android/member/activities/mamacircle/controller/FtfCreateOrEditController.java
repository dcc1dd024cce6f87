/*
 * Returns an activity's address from its property list: the value of the first bean keyed
 * "addresss" with a non-empty value, or an empty string when the list is null, empty or has no
 * such entry.
 */
package com.lanritia.android.member.activities.mamacircle.controller;

import android.text.TextUtils;

import com.lanritia.android.member.activities.mamacircle.bean.FtfPropertiesBean;
import com.lanritia.android.member.types.share.Y_Ftf;

/**
 * 创建活动 /编辑活动 controller
 */
public class FtfCreateOrEditController {
	/**
	 * 获取地址
	 * 
	 * @param ftfobj
	 * @return
	 */
	public String getFtfAddress(Y_Ftf ftfobj) {
		String address = "";
		if (ftfobj.getFtfproperty_list() == null
				|| ftfobj.getFtfproperty_list().isEmpty()) {
			return address;
		}

		for (FtfPropertiesBean bean : ftfobj.getFtfproperty_list()) {
			if (TextUtils.isEmpty(bean.getKey())) {
				continue;
			}

			// Exact, case-sensitive key match.
			if (bean.getKey().equals("addresss")) {
				if (!TextUtils.isEmpty(bean.getValue())) {
					address = bean.getValue();
					break;
				} else {
					continue;
				}
			}
		}
		return address;
	}

}
