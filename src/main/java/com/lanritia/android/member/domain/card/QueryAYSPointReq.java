/*
 * Request adding no fields, so only what BaseReq defines is sent.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseReq;

public class QueryAYSPointReq extends BaseReq {

}
