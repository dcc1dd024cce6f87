/*
 * Wraps the list of SpuListBean entries under a category as a BaseRes reply; the field has
 * package-private access, so classes in this package can reach it without the accessors.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.SpuListBean;

import java.util.List;

/**
 * 分类下面spu的response
 */
public class SPUListBeanRes  extends BaseRes {


	/**
	 * spu列表
	 */
	@Expose
	List<SpuListBean> spuBeanList;

	/**
	 * Returns the stored list itself, which may be null.
	 */
	public List<SpuListBean> getSpuBeanList() {
		return spuBeanList;
	}

	public void setSpuBeanList(List<SpuListBean> spuBeanList) {
		this.spuBeanList = spuBeanList;
	}

	
}
