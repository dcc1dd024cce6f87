/*
 * Pairs a comment submission request with the order it belongs to.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentReq;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;

class CommentData {

	SubmitCommentReq request;
	
	UserOrdFormResBean order;
}
