/*
 * Derives from BaseReq rather than BasePropertyReq and adds nothing of its own.
 */
package com.lanritia.android.member.domain.sys;

import com.lanritia.android.member.domain.base.BaseReq;

public class HomeReq extends BaseReq {
}
