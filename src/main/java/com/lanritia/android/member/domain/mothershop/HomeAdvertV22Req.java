/*
 * Parameterless advert request; the constructor only calls BaseReq's.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class HomeAdvertV22Req extends BaseReq
{

	public HomeAdvertV22Req()
	{
		super();
	}
	
}
