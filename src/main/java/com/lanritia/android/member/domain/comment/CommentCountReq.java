package com.lanritia.android.member.domain.comment;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * ClassDescription : 评论数量请求
 */
public class CommentCountReq extends BaseReq {
}
