package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 上传回答请求类，图片以压缩包随请求上传</p>
 */
public class UploadAnswerReq extends BaseReq {

    /**
     * 问题id
     */
    @Expose
    private String quesId;
    /**
     * 回答内容
     */
    @Expose
    private String content;
    /**
     * 图片数量
     */
    @Expose
    private String picNum;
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

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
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
