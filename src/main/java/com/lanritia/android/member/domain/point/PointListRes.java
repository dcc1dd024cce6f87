/*
 * Response wrapping a list of PointItem entries; the list is null, not empty, when the JSON has no
 * list key.
 */
package com.lanritia.android.member.domain.point;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.PointItem;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class PointListRes extends BaseRes {
	@Expose
	private List<PointItem> list;

	public List<PointItem> getList() {
		return list;
	}
}
