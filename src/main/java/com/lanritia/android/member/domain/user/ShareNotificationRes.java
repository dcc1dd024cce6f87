/*
 * Adds nothing to BaseRes but a fixed serialVersionUID constant.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseRes;

public class ShareNotificationRes extends BaseRes {

	private static final long serialVersionUID = -2315021277423625303L;
}
