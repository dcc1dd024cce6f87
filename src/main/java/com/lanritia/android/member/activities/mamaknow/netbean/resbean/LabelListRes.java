/*
 * Response wrapper for a list of labels; it is read-only after deserialization and null when the
 * reply omits it.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.LabelBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class LabelListRes extends BaseRes {
	@Expose
	private List<LabelBean> labels;

	public List<LabelBean> getLabels() {
		return labels;
	}
}
