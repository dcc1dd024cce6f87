/*
 * Request naming the category to load by its crmCategoryId.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class GoodsCategoryReq extends BaseReq
{
	
	/**
	 * 分类Id
	 */
	private String crmCategoryId;
	
	/**
	 * The id defaults to an empty string, so an untouched request holds a non-null value; the
	 * setter can still store null.
	 */
	public GoodsCategoryReq() {
		crmCategoryId = "";
	}

	public String getCrmCategoryId()
	{
		return crmCategoryId;
	}

	public void setCrmCategoryId(String crmCategoryId)
	{
		this.crmCategoryId = crmCategoryId;
	}



	
}
