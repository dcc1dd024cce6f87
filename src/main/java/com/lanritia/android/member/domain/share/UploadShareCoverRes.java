/*
 * Response type adding nothing to BaseRes: no fields, getters or setters.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseRes;

public class UploadShareCoverRes extends BaseRes {
}
