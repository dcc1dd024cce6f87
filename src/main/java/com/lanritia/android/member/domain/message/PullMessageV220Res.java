/*
 * Adds no fields; only BaseRes code, desc and tsno are read.
 */
package com.lanritia.android.member.domain.message;

import com.lanritia.android.member.domain.base.BaseRes;

public class PullMessageV220Res extends BaseRes {
}
