package com.lanritia.android.member.activities.mamacircle.share;

import com.lanritia.android.member.domain.base.BaseRes;

/**
 * <p>
 * Description 爱分享【举报评论】应答bean
 * </p>
 */
public class ReportCommentsRes extends BaseRes {

	/**
	 * @Field: serialVersionUID
	 */
	private static final long serialVersionUID = 2507997735685498646L;
}
