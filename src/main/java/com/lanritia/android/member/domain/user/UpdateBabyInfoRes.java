/*
 * Reuses BaseRes unchanged; this response type adds no fields.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseRes;

public class UpdateBabyInfoRes extends BaseRes {

}
