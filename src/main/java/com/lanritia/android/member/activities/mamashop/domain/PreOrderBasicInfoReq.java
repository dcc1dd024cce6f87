/*
 * Request for the pre-order basic information; it adds nothing to BaseReq.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

public class PreOrderBasicInfoReq extends BaseReq {

	public PreOrderBasicInfoReq() {
	}

}
