/*
 * Adds no fields; it carries only the inherited BaseReq fields.
 */
package com.lanritia.android.member.domain.discovery;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetTerminalCodeReq extends BaseReq {
}
