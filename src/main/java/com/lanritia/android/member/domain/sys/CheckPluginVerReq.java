/*
 * Uses the base property request unchanged and adds no fields or checks.
 */
package com.lanritia.android.member.domain.sys;

import com.lanritia.android.member.domain.base.BasePropertyReq;

public class CheckPluginVerReq extends BasePropertyReq{

}
