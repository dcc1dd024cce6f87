/*
 * Carries recommended, hot and ddlProdBean product lists, all as TemnProdResBean, in one BaseRes
 * reply. Each list is independent and may be null, since none is initialised. The accessors store
 * and return the list objects as given.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 商品推荐热销多多乐的response
 */
public class ShopRecommendHotDDLRes extends BaseRes{
	
	/**
	 * Fixed at 1 rather than a generated hash; Java serialization checks it on read, so change it
	 * only for incompatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 商品推荐列表
	 */
	@Expose
	private List<TemnProdResBean> recommendProdList;
	
	/**
	 * 热销商品列表
	 */
	@Expose
	private List<TemnProdResBean> hotProdList;
	
	/**
	 * 多多乐商品列表
	 */
	@Expose
	private List<TemnProdResBean> ddlProdBean;

	/**
	 * The key recommendProdList differs from recPrdList in ShopPrdRecHotDDLRes, so the two reply
	 * classes are not interchangeable.
	 */
	public List<TemnProdResBean> getRecommendProdList() {
		return recommendProdList;
	}

	public void setRecommendProdList(List<TemnProdResBean> recommendProdList) {
		this.recommendProdList = recommendProdList;
	}

	public List<TemnProdResBean> getHotProdList() {
		return hotProdList;
	}

	public void setHotProdList(List<TemnProdResBean> hotProdList) {
		this.hotProdList = hotProdList;
	}

	public List<TemnProdResBean> getDdlProdBean() {
		return ddlProdBean;
	}

	public void setDdlProdBean(List<TemnProdResBean> ddlProdBean) {
		this.ddlProdBean = ddlProdBean;
	}
	
}
