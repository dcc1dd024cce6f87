/*
 * Holds one page of shops in list and the total shop count in allRowsNo, which stays 0 when the
 * response omits it.
 */
package com.lanritia.android.member.domain.babyshop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.babyshop.NearBabyShop;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 附近母婴店的一页，以及门店总数
 */
public class NearShopRes extends BaseRes {

	@Expose
	private List<NearBabyShop> list;

	@Expose
	private int allRowsNo;

	public List<NearBabyShop> getList() {
		return list;
	}

	public int getAllRowsNo() {
		return allRowsNo;
	}
}
