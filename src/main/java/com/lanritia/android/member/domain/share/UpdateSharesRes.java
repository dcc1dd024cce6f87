/*
 * Response whose only data is a list of UpdatedShareBean entries filled by Gson. The list stays
 * null when the reply omits it.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * <li>类描述：取分享更新情况返回bean<li>
 */
public class UpdateSharesRes extends BaseRes {

    /**
     * Fixed version id that Java serialization compares when reading an instance back.
     */
    private static final long serialVersionUID = 5292370282347043120L;
    // 原分享对象信息
    @Expose
    private List<UpdatedShareBean> shareCommentPropertiesBeanList;

    public List<UpdatedShareBean> getShareCommentPropertiesBeanList() {
        return shareCommentPropertiesBeanList;
    }

    public void setShareCommentPropertiesBeanList(
            List<UpdatedShareBean> shareCommentPropertiesBeanList) {
        this.shareCommentPropertiesBeanList = shareCommentPropertiesBeanList;
    }

}
