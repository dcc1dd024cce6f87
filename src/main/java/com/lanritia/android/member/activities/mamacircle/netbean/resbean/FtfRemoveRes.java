package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 删除活动的返回：只有 code 和 desc
 */
public class FtfRemoveRes extends BaseRes {
}
