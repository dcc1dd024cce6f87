package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * <p>内容摘要： 标签(话题分类)Bean，也用于保存搜索历史</p>
 */
public class SearchTagBean implements Serializable {

    /**
     * 标签id
     */
    @Expose
    private String id;
    /**
     * 标签名称
     */
    @Expose
    private String name;
    /**
     * 标签图标
     */
    @Expose
    private String ico;
    /**
     * 是否为注册标签 0-否 1-是
     */
    @Expose
    private String isRegist;
    /**
     * 是否选中 0-否 1-是
     */
    @Expose
    private String isSelected;
    /**
     * 加精标签标志
     */
    @Expose
    private String excellentFlag;
    /**
     * 搜索时间
     */
    @Expose
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getIsRegist() {
        return isRegist;
    }

    public void setIsRegist(String isRegist) {
        this.isRegist = isRegist;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getExcellentFlag() {
        return excellentFlag;
    }

    public void setExcellentFlag(String excellentFlag) {
        this.excellentFlag = excellentFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private static final long serialVersionUID = 1L;

}
