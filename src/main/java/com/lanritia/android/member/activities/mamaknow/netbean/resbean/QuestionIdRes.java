/*
 * Adds no fields, so only what BaseRes carries is available from this response.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.lanritia.android.member.domain.base.BaseRes;

public class QuestionIdRes extends BaseRes {
}
