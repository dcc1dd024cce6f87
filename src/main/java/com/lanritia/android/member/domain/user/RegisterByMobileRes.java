/*
 * Response to mobile registration; it adds nothing to the fields of BaseRes.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseRes;

public class RegisterByMobileRes extends BaseRes {
}
