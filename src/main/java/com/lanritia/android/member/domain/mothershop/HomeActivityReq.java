/*
 * Parameterless request adding nothing to BaseReq; the constructor only calls super.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class HomeActivityReq extends BaseReq
{

	public HomeActivityReq()
	{
		super();
	}
	
}
