/*
 * Response holding search results as GoodsSearchResBean entries. The field has package access and
 * plain accessors, and it is null until set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.GoodsSearchResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class GoodsSearchRes extends BaseRes
{
	@Expose
	List<GoodsSearchResBean> searchProductBeans;

	public List<GoodsSearchResBean> getSearchProductBeans()
	{
		return searchProductBeans;
	}

	public void setSearchProductBeans(List<GoodsSearchResBean> searchProductBeans)
	{
		this.searchProductBeans = searchProductBeans;
	}

}
