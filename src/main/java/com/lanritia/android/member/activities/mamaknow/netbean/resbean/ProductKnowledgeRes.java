/*
 * Response wrapper for product knowledge entries; unlike the other list wrappers here it also has
 * a setter, so the list can be replaced after parsing and may be null.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.ProductKnowledgeBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class ProductKnowledgeRes extends BaseRes {

	@Expose
	private List<ProductKnowledgeBean> prodKnowList;

	public List<ProductKnowledgeBean> getProdKnowList() {
		return prodKnowList;
	}

	public void setProdKnowList(List<ProductKnowledgeBean> prodKnowList) {
		this.prodKnowList = prodKnowList;
	}
}
