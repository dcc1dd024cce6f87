/*
 * Adds only a constructor that calls the BasePropertyReq constructor, so instances behave exactly
 * like that base.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BasePropertyReq;

public class ActivateAppReq extends BasePropertyReq {

	public ActivateAppReq() {
		super();
	}

}
