/*
 * Detail response in two parts: multipleShop, whose only field is the shop text, and
 * sideFormDetailResultList, the member's UserOrder rows at that shop.
 */
package com.lanritia.android.member.domain.babyshop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.babyshop.UserOrder;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 母婴店详情：门店介绍，以及会员在该店的购买和兑换记录
 */
public class ShopDetailedRes extends BaseRes {

	@Expose
	private MultipleShop multipleShop;

	@Expose
	private List<UserOrder> sideFormDetailResultList;

	public MultipleShop getMultipleShop() {
		return multipleShop;
	}

	public List<UserOrder> getSideFormDetailResultList() {
		return sideFormDetailResultList;
	}

	/**
	 * Static, so it can be created without a ShopDetailedRes instance.
	 */
	public static class MultipleShop {
		@Expose
		private String shopText;

		public String getShopText() {
			return shopText;
		}
	}
}
