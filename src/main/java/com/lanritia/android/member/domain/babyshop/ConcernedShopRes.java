/*
 * Carries the followed shops as a list of NearBabyShop, the same item type as the nearby page; the
 * list is null if absent.
 */
package com.lanritia.android.member.domain.babyshop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.babyshop.NearBabyShop;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 会员关注的母婴店
 */
public class ConcernedShopRes extends BaseRes {

	@Expose
	private List<NearBabyShop> list;

	public List<NearBabyShop> getList() {
		return list;
	}
}
