/*
 * Adds no fields; only BaseRes code, desc and tsno are read.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseRes;

public class QueryAYSPointRes extends BaseRes {
}
