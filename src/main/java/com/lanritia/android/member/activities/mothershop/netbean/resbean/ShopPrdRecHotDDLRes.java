/*
 * Groups three product lists from one reply: recommended and hot products as PrdDetailBeanRes, and
 * the ddlProdBean list as TemnProdResBean. Unlike ShopRecommendHotDDLRes, the recommended and hot
 * lists use the keys recPrdList and hotPrdList and a different element type. The two classes
 * therefore share only the ddlProdBean key.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 
 * 商品、推荐、热销、多多乐Response
 */
public class ShopPrdRecHotDDLRes extends BaseRes {

	/**
	 * 推荐商品列表
	 */
	@Expose
	private List<PrdDetailBeanRes> recPrdList;

	/**
	 * 热销商品列表，用于“热销商品”
	 */
	@Expose
	private List<PrdDetailBeanRes> hotPrdList;

	/**
	 * 多多乐商品列表，用于“多多乐”
	 */
	@Expose
	private List<TemnProdResBean> ddlProdBean;

	public List<PrdDetailBeanRes> getRecPrdList() {
		return recPrdList;
	}

	public void setRecPrdList(List<PrdDetailBeanRes> recPrdList) {
		this.recPrdList = recPrdList;
	}

	public List<PrdDetailBeanRes> getHotPrdList() {
		return hotPrdList;
	}

	public void setHotPrdList(List<PrdDetailBeanRes> hotPrdList) {
		this.hotPrdList = hotPrdList;
	}

	public List<TemnProdResBean> getDdlProdBean() {
		return ddlProdBean;
	}

	public void setDdlProdBean(List<TemnProdResBean> ddlProdBean) {
		this.ddlProdBean = ddlProdBean;
	}
}
