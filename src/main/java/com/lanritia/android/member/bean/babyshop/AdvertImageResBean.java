/*
 * Holds one advert's image link, ID and target link as exposed string fields, built empty, from
 * all three values, or copied from an ActivityBean.
 */
package com.lanritia.android.member.bean.babyshop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.ActivityBean;

public class AdvertImageResBean {

    /**
     * 广告图片链接
     */
    @Expose
    private String imgUrl;

    /**
     * 广告ID
     */
    @Expose
    private String advId;

    /**
     * 广告链接
     */
    @Expose
    private String linkUrl;

    public AdvertImageResBean() {
        super();
    }

    /**
     * Argument order is image URL, advert ID, link URL; swapping the two URL strings still
     * compiles but stores each in the wrong field.
     */
    public AdvertImageResBean(String imgUrl, String advId, String linkUrl) {
        super();
        this.imgUrl = imgUrl;
        this.advId = advId;
        this.linkUrl = linkUrl;
    }

    /**
     * Maps id to advId, img to imgUrl and url to linkUrl on a new instance each call; a null
     * activityBean throws NullPointerException at the first getter.
     */
    public static AdvertImageResBean creatFromActivity(ActivityBean activityBean) {
        AdvertImageResBean bean = new AdvertImageResBean();
        bean.setAdvId(activityBean.getId());
        bean.setImgUrl(activityBean.getImg());
        bean.setLinkUrl(activityBean.getUrl());
        return bean;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
