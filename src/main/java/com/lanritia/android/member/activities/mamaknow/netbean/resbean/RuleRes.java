/*
 * Response carrying an image and a page address for the reward rules; both are plain strings
 * returned as received, or null when absent.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * <p>内容摘要： 悬赏积分规则响应类</p>
 */
public class RuleRes extends BaseRes {

    /**
     * 规则图片
     */
    @Expose
    private String img;
    /**
     * 规则页面地址
     */
    @Expose
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
