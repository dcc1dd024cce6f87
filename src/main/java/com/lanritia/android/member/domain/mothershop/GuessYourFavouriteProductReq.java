/*
 * Request with no fields of its own; the constructor only calls BaseReq's.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 我猜你喜欢的商品
 *
 */
public class GuessYourFavouriteProductReq extends BaseReq
{

	public GuessYourFavouriteProductReq()
	{
		super();
	}
	
}
