/*
 * Response type that adds no fields or behaviour of its own to BaseRes.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseRes;

public class DeleteSubjectRes extends BaseRes {

}
