/*
 * Request body for posting a new question. The caller fills the title, content, reward, picture
 * count, tag ids, city and coordinates through the setters, and the @Expose marks let Gson include
 * each field when it serializes the request. Every field is held as a String, including the
 * numeric ones. The caller therefore does all formatting, and nothing here checks ranges or
 * consistency between fields.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 上传问题请求类，图片以压缩包随请求上传</p>
 */
public class UploadQuestionReq extends BaseReq {

    /**
     * 问题标题
     */
    @Expose
    private String title;
    /**
     * 问题内容
     */
    @Expose
    private String content;
    /**
     * 悬赏积分
     */
    @Expose
    private String rewardValue;
    /**
     * 图片数量
     */
    @Expose
    private String picNum;
    /**
     * 标签id，以逗号分隔
     */
    @Expose
    private String tagIds;
    /**
     * 城市编码
     */
    @Expose
    private String cityCode;
    /**
     * 纬度
     */
    @Expose
    private String latitude;
    /**
     * 经度
     */
    @Expose
    private String longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    /**
     * The reward is sent exactly as given, for example "20"; nothing checks that it is a number or
     * that it fits within the user's points.
     */
    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getPicNum() {
        return picNum;
    }

    /**
     * Stored as text and never compared with the number of pictures actually attached to the
     * request.
     */
    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude keep whatever string form and precision the caller supplies.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
