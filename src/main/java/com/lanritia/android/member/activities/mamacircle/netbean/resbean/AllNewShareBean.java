/*
 * Response entry describing one share as parsed from JSON by Gson. Scalar values, counts and flags
 * included, are all held as strings, while pictures, children and comments arrive as three nested
 * lists. The class only stores what is parsed: every getter returns its field as stored and every
 * setter replaces it, with no conversion, default or check.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.Child;

import java.util.List;

/**
 * 虚拟UID和用户自身的UID获取到的分享的信息共用这个类
 */
public class AllNewShareBean {

	@Expose
	private String activityId; // 活动编号
	@Expose
	private String shareId;  //说说Id
	@Expose
	private String content; //分享内容
	@Expose
    private String createdTime; // 该分享的分享时间
	@Expose
    private String cid; //所属类别
	/**
	 * sideNickname, sideUid and sideHeaderUrl are kept apart from nkname, userName and uid further
	 * down; Gson sets each only from its own JSON key, so one group can be filled while the other
	 * stays null.
	 */
	@Expose
    private String sideNickname;//昵称
	@Expose
    private String sideUid;
    @Expose
    private String sideHeaderUrl;//头像地址
    /**
     * Counts arrive as strings; a caller needing a number must parse them, e.g.
     * Integer.parseInt("12") gives 12, while null or a non-numeric value throws
     * NumberFormatException.
     */
    @Expose
    private String commentCount; //留言数
    @Expose
    private String praiseCount;//赞数
    @Expose
    private String regionDesc; // 地理位置
    @Expose
    private String mdlIds;
    @Expose
    private String topicId; // 话题Id
    @Expose
    private String actLink;  //活动跳转链接
    /**
     * actTime stays text like createdTime; no date parsing happens in this class.
     */
    @Expose 
    private String actTime; //活动时间
    @Expose
    private String actTpc;//活动标题
    @Expose
    private String avaUrl;
    @Expose
    private String dicsNum;
    @Expose
    private String imgUrl;
    /**
     * smallImgUrl is separate from imgUrl; each is set only from its own JSON key, so one can be
     * null while the other is present.
     */
    @Expose
    private String smallImgUrl; //缩略图
    @Expose
    private String nkname; //昵称
    @Expose
    private String sort;
    @Expose
    private String title;
    @Expose
    private String userName;
    @Expose
    private String arrangeSort;
    @Expose
    private String uid;
    @Expose
    private String beanType;
    @Expose
    private String preShareId;
    @Expose
    private String growthLevelCode;
    /**
     * Compare the flag as a string, e.g. "1".equals(getIsGovUser()), since it is a String and is
     * null when the key is absent.
     */
    @Expose
    private String isGovUser;//'0普通 1大V',
    
    /**
     * The three lists have no initializer, so each stays null when the JSON omits it; check for
     * null before iterating. They are package-private, so code in this package can also reach them
     * without the accessors.
     */
    @Expose 
    List<TimeAxisSharePicBeanV210> timeAxisSharePicList;
    
    /**
     * Children use the shared Child type, so changes to that type affect how this list is parsed.
     */
    @Expose 
    List<Child> crmKidList;
    
    @Expose 
    List<TimeAxisShareCommentBeanV210> timeAxisShareCommentBeanList;
    
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getShareId() {
		return shareId;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getSideNickname() {
		return sideNickname;
	}
	public void setSideNickname(String sideNickname) {
		this.sideNickname = sideNickname;
	}
	public String getSideUid() {
		return sideUid;
	}
	public void setSideUid(String sideUid) {
		this.sideUid = sideUid;
	}
	public String getSideHeaderUrl() {
		return sideHeaderUrl;
	}
	public void setSideHeaderUrl(String sideHeaderUrl) {
		this.sideHeaderUrl = sideHeaderUrl;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getRegionDesc() {
		return regionDesc;
	}
	public void setRegionDesc(String regionDesc) {
		this.regionDesc = regionDesc;
	}
	public String getMdlIds() {
		return mdlIds;
	}
	public void setMdlIds(String mdlIds) {
		this.mdlIds = mdlIds;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public String getActLink() {
		return actLink;
	}
	public void setActLink(String actLink) {
		this.actLink = actLink;
	}
	public String getActTime() {
		return actTime;
	}
	public void setActTime(String actTime) {
		this.actTime = actTime;
	}
	public String getActTpc() {
		return actTpc;
	}
	public void setActTpc(String actTpc) {
		this.actTpc = actTpc;
	}
	public String getAvaUrl() {
		return avaUrl;
	}
	public void setAvaUrl(String avaUrl) {
		this.avaUrl = avaUrl;
	}
	public String getDicsNum() {
		return dicsNum;
	}
	public void setDicsNum(String dicsNum) {
		this.dicsNum = dicsNum;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getSmallImgUrl() {
		return smallImgUrl;
	}
	public void setSmallImgUrl(String smallImgUrl) {
		this.smallImgUrl = smallImgUrl;
	}
	public String getNkname() {
		return nkname;
	}
	public void setNkname(String nkname) {
		this.nkname = nkname;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getArrangeSort() {
		return arrangeSort;
	}
	public void setArrangeSort(String arrangeSort) {
		this.arrangeSort = arrangeSort;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getBeanType() {
		return beanType;
	}
	public void setBeanType(String beanType) {
		this.beanType = beanType;
	}
	public String getPreShareId() {
		return preShareId;
	}
	public void setPreShareId(String preShareId) {
		this.preShareId = preShareId;
	}
	public String getGrowthLevelCode() {
		return growthLevelCode;
	}
	public void setGrowthLevelCode(String growthLevelCode) {
		this.growthLevelCode = growthLevelCode;
	}
	/**
	 * Returns the stored list itself, so adding or removing items through it changes this bean.
	 */
	public List<TimeAxisSharePicBeanV210> getTimeAxisSharePicList() {
		return timeAxisSharePicList;
	}
	/**
	 * Keeps the passed list by reference; later changes by the caller show through the bean.
	 */
	public void setTimeAxisSharePicList(
			List<TimeAxisSharePicBeanV210> timeAxisSharePicList) {
		this.timeAxisSharePicList = timeAxisSharePicList;
	}
	public List<Child> getCrmKidList() {
		return crmKidList;
	}
	public void setCrmKidList(List<Child> crmKidList) {
		this.crmKidList = crmKidList;
	}
	/**
	 * Returns the comment list as stored, null if the response had none.
	 */
	public List<TimeAxisShareCommentBeanV210> getTimeAxisShareCommentBeanList() {
		return timeAxisShareCommentBeanList;
	}
	public void setTimeAxisShareCommentBeanList(
			List<TimeAxisShareCommentBeanV210> timeAxisShareCommentBeanList) {
		this.timeAxisShareCommentBeanList = timeAxisShareCommentBeanList;
	}
	public String getIsGovUser() {
		return isGovUser;
	}
	public void setIsGovUser(String isGovUser) {
		this.isGovUser = isGovUser;
	}
	
	
	    
}
