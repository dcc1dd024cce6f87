/*
 * Response that pairs one ShopGroupBuyPrdRes with two lists of TemnProdResBean products on top of
 * the BaseRes fields. Gson fills each field from its own JSON key.
 */
package com.lanritia.android.member.activities.shop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.ShopGroupBuyPrdRes;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 店铺下团购信息及店铺下的得得乐商品列表
 */
public class ShopGroupDDLHotSkuInfoRes extends BaseRes {

	@Expose
	private ShopGroupBuyPrdRes groupBean;

	/**
	 * Package-private, unlike groupBean, so classes in this package can reach it without the
	 * getter.
	 */
	@Expose
	List<TemnProdResBean> ddlProdBean;

	/**
	 * Same element type as ddlProdBean; which list a product lands in depends only on the JSON key
	 * it came under. Either list is null when its key is missing.
	 */
	@Expose
	List<TemnProdResBean> priseProdBean;

	public ShopGroupBuyPrdRes getGroupBean() {
		return groupBean;
	}

	public void setGroupBean(ShopGroupBuyPrdRes groupBean) {
		this.groupBean = groupBean;
	}

	public List<TemnProdResBean> getDdlProdBean() {
		return ddlProdBean;
	}

	public void setDdlProdBean(List<TemnProdResBean> ddlProdBean) {
		this.ddlProdBean = ddlProdBean;
	}

	public List<TemnProdResBean> getPriseProdBean() {
		return priseProdBean;
	}

	public void setPriseProdBean(List<TemnProdResBean> priseProdBean) {
		this.priseProdBean = priseProdBean;
	}
	
}
