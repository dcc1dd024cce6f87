/*
 * Response listing the delivery terms an order can be dispatched in, plus the number of product
 * rows shown by default. getFirsetTerm picks the term shown on the checkout page.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.CanDispatchOrderTermBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class CanDispatchOrderTermsRes extends BaseRes
{   
	@Expose
    private List<CanDispatchOrderTermBean> canDispatchOrderTermsResBeans;
	
    /**
     * 商品清单默认显示的行数
     */
	@Expose
    private String showDefaultRows;

    /**
     * Starts with an empty list, so the getter returns a non-null list until a setter replaces it.
     */
    public CanDispatchOrderTermsRes()
    {
    	canDispatchOrderTermsResBeans = new ArrayList<CanDispatchOrderTermBean>();

    }
    
	public String getShowDefaultRows()
	{
		return showDefaultRows;
	}

	public void setShowDefaultRows(String showDefaultRows)
	{
		this.showDefaultRows = showDefaultRows;
	}

	public List<CanDispatchOrderTermBean> getResCanDispatchOrderTermBeans()
	{
		return this.canDispatchOrderTermsResBeans;
	}

	public void setResCanDispatchOrderTermBeans(List<CanDispatchOrderTermBean> resCanDispatchOrderTermBeans)
	{
		this.canDispatchOrderTermsResBeans = resCanDispatchOrderTermBeans;
	}
    
    /**
     * 结算页面显示的送货时间区间
     * @return 第一个区间，没有时为null
     */
    public CanDispatchOrderTermBean getFirsetTerm() 
    {
		// Both checks are needed because setResCanDispatchOrderTermBeans accepts null. With three
		// terms in the list this returns the one at index 0; with an empty or null list it returns
		// null.
		if(canDispatchOrderTermsResBeans != null && canDispatchOrderTermsResBeans.size() > 0) {
			
			return canDispatchOrderTermsResBeans.get(0);
		} else {
			return null;
		}
	}
}
