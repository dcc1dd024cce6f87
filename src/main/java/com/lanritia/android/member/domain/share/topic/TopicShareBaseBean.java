/*
 * Holds one shared topic post as plain data: its text, creation time, author identifiers and
 * header URL, comment and praise counts, distance, region, sort value, topic id, attached pictures
 * and related children. Every scalar value, counts included, is kept as a String, so callers parse
 * numbers themselves and must expect null for anything never set. Fields carry Gson's @Expose
 * mark, and the accessors only read or replace a field, with no checks or conversion. The two
 * subclasses add nothing, so all three types share this exact shape.
 */
package com.lanritia.android.member.domain.share.topic;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.types.Child;

import java.util.ArrayList;
import java.util.List;

public class TopicShareBaseBean
{

    @Expose
    private String shareId;
    @Expose
    private String content;
    @Expose
    private String createdTime;
    @Expose
    private String cid;
    @Expose
    private String nkname;
    @Expose
    private String sideUid;
    @Expose
    private String sideHeaderUrl;
    /**
     * Counts arrive as text, for example "12" rather than 12, and an absent value stays null
     * rather than becoming "0".
     */
    @Expose
    private String commentCount;
    @Expose
    private String praiseCount;
    @Expose
    private String distance;
    @Expose
    private String regionDesc;
    @Expose
    private String sortValue;
    @Expose
    private String topicId;
    /**
     * Has no initializer, so it is null until set, unlike crmKidList below.
     */
    @Expose
    private List<TimeAxisSharePicBean> timeAxisSharePicResList;
    /**
     * Starts as an empty ArrayList, so getChildren yields an empty list rather than null until
     * setChildren or deserialization replaces it.
     */
    @Expose
    private List<Child> crmKidList = new ArrayList<Child>();

    @Expose
    private String mdlIds;
    
    @Expose
    private String growthLevelCode;


    public String getGrowthLevelCode() {
		return growthLevelCode;
	}


	public void setGrowthLevelCode(String growthLevelCode) {
		this.growthLevelCode = growthLevelCode;
	}


	/**
	 * Exposes crmKidList under the name children and returns the stored list itself, so changes
	 * the caller makes to it also change this bean.
	 */
	public List<Child> getChildren() {
        return crmKidList;
    }
    

    /**
     * Replaces the list reference as given, so passing null makes getChildren return null
     * afterwards.
     */
    public void setChildren(List<Child> crmKidList) {
        this.crmKidList = crmKidList;
    }


    public String getShareId()
    {
        return shareId;
    }

    public void setShareId(String shareId)
    {
        this.shareId = shareId;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getCreatedTime()
    {
        return createdTime;
    }

    public void setCreatedTime(String createdTime)
    {
        this.createdTime = createdTime;
    }

    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getNkname()
    {
        return nkname;
    }

    public void setNkname(String nkname)
    {
        this.nkname = nkname;
    }

    public String getSideUid()
    {
        return sideUid;
    }

    public void setSideUid(String sideUid)
    {
        this.sideUid = sideUid;
    }

    public String getSideHeaderUrl()
    {
        return sideHeaderUrl;
    }

    public void setSideHeaderUrl(String sideHeaderUrl)
    {
        this.sideHeaderUrl = sideHeaderUrl;
    }

    public List<TimeAxisSharePicBean> getTimeAxisSharePicResList()
    {
        return timeAxisSharePicResList;
    }

    public void setTimeAxisSharePicResList(List<TimeAxisSharePicBean> timeAxisSharePicResList)
    {
        this.timeAxisSharePicResList = timeAxisSharePicResList;
    }

    

    public String getCommentCount()
    {
        return commentCount;
    }

    public void setCommentCount(String commentCount)
    {
        this.commentCount = commentCount;
    }

    public String getPraiseCount()
    {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount)
    {
        this.praiseCount = praiseCount;
    }

    public String getDistance()
    {
        return distance;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    public String getRegionDesc()
    {
        return regionDesc;
    }

    public void setRegionDesc(String regionDesc)
    {
        this.regionDesc = regionDesc;
    }

    public String getSortValue()
    {
        return sortValue;
    }

    public void setSortValue(String sortValue)
    {
        this.sortValue = sortValue;
    }

    public String getTopicId()
    {
        return topicId;
    }

    public void setTopicId(String topicId)
    {
        this.topicId = topicId;
    }

    public String getMdlIds()
    {
        return mdlIds;
    }

    public void setMdlIds(String mdlIds)
    {
        this.mdlIds = mdlIds;
    }

    /**
     * Builds a debug string that starts with TopicShareResBean for every subclass and leaves out
     * crmKidList and growthLevelCode.
     */
    @Override
    public String toString()
    {
        return "TopicShareResBean [shareId=" + shareId + ", content=" + content + ", createdTime=" + createdTime + ", cid="
                + cid +", nkname=" + nkname +
                ", sideUid=" + sideUid + ", sideHeaderUrl=" + sideHeaderUrl + ", timeAxisSharePicResList=" + timeAxisSharePicResList
                + ", timeAxisShareCommentBeanResList=" + commentCount + ", praiseCount=" + praiseCount + ", distance=" + distance
                + ", regionDesc=" + regionDesc + ", sortValue=" + sortValue + ", topicId=" + topicId + ", mdlIds=" + mdlIds + "]";
    }

}
