/*
 * Response carrying product categories as GoodsCategoryResBean entries. The field has package
 * access, so code in the same package can reach it without the accessors.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.GoodsCategoryResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class GoodsCategoryRes extends BaseRes
{
	@Expose
	List<GoodsCategoryResBean> productCategoryBeans;

	public List<GoodsCategoryResBean> getProductCategoryBeans()
	{
		return productCategoryBeans;
	}

	public void setProductCategoryBeans(
			List<GoodsCategoryResBean> productCategoryBeans)
	{
		this.productCategoryBeans = productCategoryBeans;
	}

}
