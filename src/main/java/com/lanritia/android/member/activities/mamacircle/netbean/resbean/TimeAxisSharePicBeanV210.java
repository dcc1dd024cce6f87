/*
 * Holds one picture of a shared post as a Gson data object: shareId links it to its share, and
 * each image comes as a full and a small URL with matching size fields. Every field is an @Expose
 * String with plain accessors and stays null until set.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

public class TimeAxisSharePicBeanV210 {
    @Expose
    private String sharePicId;
    @Expose
    private String shareId;
    @Expose
    private String imgURL;
    @Expose
    private String smallImgURL;
    /**
     * Index and sizes are Strings, so ordering pictures or using a size means parsing them, and
     * the caller must handle a null or non-numeric value.
     */
    @Expose
    private String imgIndex;
    @Expose
    private String imgSize;
    @Expose
    private String smallImgSize;

    public String getSharePicId() {
        return sharePicId;
    }

    public void setSharePicId(String sharePicId) {
        this.sharePicId = sharePicId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getSmallImgURL() {
        return smallImgURL;
    }

    public void setSmallImgURL(String smallImgURL) {
        this.smallImgURL = smallImgURL;
    }

    public String getImgIndex() {
        return imgIndex;
    }

    public void setImgIndex(String imgIndex) {
        this.imgIndex = imgIndex;
    }

    public String getImgSize() {
        return imgSize;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    public String getSmallImgSize() {
        return smallImgSize;
    }

    public void setSmallImgSize(String smallImgSize) {
        this.smallImgSize = smallImgSize;
    }

}
