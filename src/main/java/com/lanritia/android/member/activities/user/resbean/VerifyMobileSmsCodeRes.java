/*
 * Response that holds one boolean outcome, bool, alongside the BaseRes fields, filled through the
 * @Expose field.
 */
package com.lanritia.android.member.activities.user.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class VerifyMobileSmsCodeRes extends BaseRes
{
	@Expose
	private boolean bool;

	public boolean getBool()
	{
		return bool;
	}

	public void setBool(boolean bool)
	{
		this.bool = bool;
	}
}
