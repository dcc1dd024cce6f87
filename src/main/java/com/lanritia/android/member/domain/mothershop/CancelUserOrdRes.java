/*
 * Cancel-order response that adds nothing beyond what BaseRes already carries.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseRes;

public class CancelUserOrdRes extends BaseRes
{

	public CancelUserOrdRes()
	{
		super();
	}
	
}
