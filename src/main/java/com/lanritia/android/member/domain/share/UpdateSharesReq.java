/*
 * Request that sends the ids of the shares whose updates are wanted, joined into one string with
 * '|' between them.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <li>类描述：获取分享更新情况请求<li>
 */
public class UpdateSharesReq extends BaseReq {

	/**分享信息ID：
（多个ID以|分割） 。例：DPYJbCYCVS22s83P|WAXVIZtb0T76Q4Fp|…*/
	private String shareIds;

	public String getShareIds() {
		return shareIds;
	}

	public void setShareIds(String shareIds) {
		this.shareIds = shareIds;
	}
	
}
