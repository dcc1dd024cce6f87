package com.lanritia.android.member.activities.mamacircle.share;

import com.lanritia.android.member.domain.base.BaseRes;

/**
 * <p>
 * Description 爱分享【举报分享】应答bean
 * </p>
 */
public class ReportSubjectRes extends BaseRes {

	/**
	 * @Field: serialVersionUID
	 */
	private static final long serialVersionUID = -7741740533233912186L;

}
