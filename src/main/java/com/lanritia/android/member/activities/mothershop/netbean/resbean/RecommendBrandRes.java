/*
 * Carries a recommended-brand reply: a BaseRes subclass whose only own state is a list of
 * AdvertImageResBean entries, set during parsing or through the setter and read back through the
 * getter.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdvertImageResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 推荐品牌相应结果
 */
public class RecommendBrandRes extends BaseRes {

	/**
	 * The getter hands back this same list instance, so a caller that edits it changes the
	 * response object too.
	 */
	@Expose
	private List<AdvertImageResBean> brandList;

	public List<AdvertImageResBean> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<AdvertImageResBean> brandList) {
		this.brandList = brandList;
	}

	

}
