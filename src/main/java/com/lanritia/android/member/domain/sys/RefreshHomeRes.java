/*
 * Response class extending BaseRes with nothing added of its own.
 */
package com.lanritia.android.member.domain.sys;

import com.lanritia.android.member.domain.base.BaseRes;

public class RefreshHomeRes extends BaseRes {
}
