/*
 * Response wrapper for a list of activity beans; there is no setter, so the list comes only from
 * deserializing the reply and is null when the reply has no such field.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.ActivityBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class ActivityRes extends BaseRes {
	@Expose
	private List<ActivityBean> activityBeans;

	public List<ActivityBean> getActivityBeans() {
		return activityBeans;
	}
}
