/*
 * Response with a list of TemnProdResBean. The field is named hotProdList while the accessors say
 * HotPrd, and the JSON key follows the field name.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class HotSalesPrdRes extends BaseRes {
	
	@Expose
	private List<TemnProdResBean> hotProdList;

	public List<TemnProdResBean> getHotPrdList() {
		return hotProdList;
	}

	public void setHotPrdList(List<TemnProdResBean> hotProdList) {
		this.hotProdList = hotProdList;
	}
	 
}
