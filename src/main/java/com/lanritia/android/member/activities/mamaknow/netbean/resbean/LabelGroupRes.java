/*
 * Response wrapper for label groups; it has a getter only, so the list comes from deserialization
 * and is null when absent.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.LabelGroupBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class LabelGroupRes extends BaseRes {
	@Expose
	private List<LabelGroupBean> labelGroupList;

	public List<LabelGroupBean> getLabelGroupList() {
		return labelGroupList;
	}
}
