/*
 * Response pairing the user's favourite shop, a single MyFavouriteShopResBean, with a list of side
 * shops as MyConcernedShopResBean entries. Both fields have package access and start null.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.MyConcernedShopResBean;
import com.lanritia.android.member.bean.mothershop.MyFavouriteShopResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class MyFavouriteShopAndSameShopMotherRes extends BaseRes
{
	@Expose
	MyFavouriteShopResBean myFavouriteShopResBean;
	/**
	 * The side shops use a different bean type from the favourite shop, so the two are read
	 * through separate accessors.
	 */
	@Expose
	List<MyConcernedShopResBean> sideShopResBeans;

	public MyFavouriteShopResBean getMyFavouriteShopResBean()
	{
		return myFavouriteShopResBean;
	}

	public void setMyFavouriteShopResBean(
			MyFavouriteShopResBean myFavouriteShopResBean)
	{
		this.myFavouriteShopResBean = myFavouriteShopResBean;
	}

	public List<MyConcernedShopResBean> getSideShopResBeans()
	{
		return sideShopResBeans;
	}

	public void setSideShopResBeans(List<MyConcernedShopResBean> sideShopResBeans)
	{
		this.sideShopResBeans = sideShopResBeans;
	}

	
}
