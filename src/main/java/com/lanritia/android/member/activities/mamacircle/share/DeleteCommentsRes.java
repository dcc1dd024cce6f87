package com.lanritia.android.member.activities.mamacircle.share;

import com.lanritia.android.member.domain.base.BaseRes;

/**
 * <p>
 * Description 爱分享【删除评论】应答bean
 * </p>
 */
public class DeleteCommentsRes extends BaseRes {

	/**
	 * @Field: serialVersionUID
	 */
	private static final long serialVersionUID = 1513940276427218783L;

}
