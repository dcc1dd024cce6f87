/*
 * Request with one id field, writable through setId and without a getter.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class UserAgainByReq extends BaseReq {
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
