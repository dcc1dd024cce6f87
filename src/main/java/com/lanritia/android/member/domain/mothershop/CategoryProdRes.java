/*
 * Response for a list of category products: the CategoryProdResBean entries, plus a total record
 * count held separately from the list.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.CategoryProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class CategoryProdRes extends BaseRes
{ 
    /**总记录数*/
    @Expose private int allRowsNo;
    
    @Expose private List<CategoryProdResBean> categoryProdResBeans;

    /**
     * allRowsNo is an int, so it reads 0 until set. It is kept apart from categoryProdResBeans,
     * and its value need not equal that list's size.
     */
    public int getAllRowsNo()
    {
        return allRowsNo;
    }

    public void setAllRowsNo(int allRowsNo)
    {
        this.allRowsNo = allRowsNo;
    }

	public List<CategoryProdResBean> getCategoryProdResBeans() {
		return categoryProdResBeans;
	}

	public void setCategoryProdResBeans(
			List<CategoryProdResBean> categoryProdResBeans) {
		this.categoryProdResBeans = categoryProdResBeans;
	}
    
}
