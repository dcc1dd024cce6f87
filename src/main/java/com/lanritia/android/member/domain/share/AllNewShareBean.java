/*
 * Holds one feed entry as a plain data holder: each @Expose field matches a JSON key of the same
 * name, and the getters and setters only read and write those fields. isTopicBoat() decides
 * whether an entry is a topic from beanType. The child list has two accessor pairs,
 * getCrmKidList/setCrmKidList and getChildren/setChildren, and both pairs share the one crmKidList
 * field. Many string fields start as "" while others start as null, so callers must check the
 * latter for null until they are filled.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.Child;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新的实体，这里合并了附近的妈妈、全国晒图
 * 
 */
public class AllNewShareBean{
	/**
	 * 主题帖
	 */
	public static final String TOPIC = "topic";
	/**
	 * Gson keeps the initial value of any field whose key is absent from the JSON, because this
	 * class's implicit no-arg constructor runs the initializers. So fields set to "" stay "" and
	 * fields with no initializer stay null.
	 */
	@Expose
	private String shareId = "";
	@Expose
	private String content = "";
	@Expose
	private String createdTime = "";
	@Expose
	private String cid = "";
	@Expose
	private String sideNickname = "";
	@Expose
	private String sideUid = "";
	@Expose
	private String sideHeaderUrl = "";
	/**
	 * Has no initializer, so this list is null until the JSON or setTimeAxisSharePicList supplies
	 * one.
	 */
	@Expose
	private List<TimeAxisSharePicBean> timeAxisSharePicList;
	@Expose
	private String commentCount = "";
	@Expose
	private String praiseCount = "";
	@Expose
	private String distance = "";
	@Expose
	private String regionDesc = "";
	@Expose
	private String mdlIds = "";
	@Expose
	private String topicId = "";
	@Expose
	private String title;
	@Expose
	private String sort;
	@Expose
	private String nkname;
	@Expose
	private String avaUrl;
	/**
	 * Starts as an empty list, so getCrmKidList and getChildren return a non-null list until a
	 * setter replaces it. Either setter may store null.
	 */
	@Expose
	private List<Child> crmKidList = new ArrayList<Child>();
	@Expose
	private String isGovUser;
	/**
	 * isTopicBoat() reads this field. getBeanType returns the raw stored text, not a
	 * case-normalized form.
	 */
	@Expose
	private String beanType;//数据类型
	@Expose
    private String arrangeSort;// 分栏索引
	@Expose
    private String userName;//用户名
	@Expose
    private String uid;//uid
	@Expose
    private String preShareId;
	@Expose
    private String dicsNum;//主题一共条数
	@Expose
    private String imgUrl;//主题封面图片
	@Expose
    private String smallImgUrl;//主题封面图片的缩略图尺寸
	
	private boolean isTopicBoat;//判断数据类型
	
	/**
     * growthLevelCode
     * 等级
     */
	@Expose
    private String growthLevelCode;
	
	@Expose
    private String actLink;//活动链接
    @Expose
    private String actTime;// 活动时间
    @Expose
    private String actTpc;// 活动标题
    
    
    /**
     * 活动id
     * */
    @Expose
    private String activityId="";
	
	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list are
	 * also seen through getChildren.
	 */
	public List<Child> getCrmKidList() {
        return crmKidList;
    }

    public void setCrmKidList(List<Child> crmKidList) {
        this.crmKidList = crmKidList;
    }

    /**
     * Static accessor for the TOPIC constant, so no instance is needed to get it.
     */
    public static String getTopic() {
        return TOPIC;
    }
    public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getGrowthLevelCode() {
        return growthLevelCode;
    }

    public void setGrowthLevelCode(String growthLevelCode) {
        this.growthLevelCode = growthLevelCode;
    }
    
    /**
     * The result comes from beanType, not the isTopicBoat field. beanType is compared to TOPIC
     * ignoring case, so "Topic" gives true. beanType has no default; while it is null this
     * returns false.
     */
    public boolean isTopicBoat() {
        return TOPIC.equalsIgnoreCase(beanType);
    }

    public void setTopicBoat(boolean isTopicBoat) {
        this.isTopicBoat = isTopicBoat;
    }
    /**
     * Reads the same field as getCrmKidList, so the two getters always return the same reference.
     */
    public List<Child> getChildren() {
        return crmKidList;
    }
    
  
    
	public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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


    /**
     * Writes the same field as setCrmKidList, so whichever setter is called last wins.
     */
    public void setChildren(List<Child> crmKidList) {
        this.crmKidList = crmKidList;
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

	public List<TimeAxisSharePicBean> getTimeAxisSharePicList() {
		return timeAxisSharePicList;
	}

	public void setTimeAxisSharePicList(
			List<TimeAxisSharePicBean> timeAxisSharePicList) {
		this.timeAxisSharePicList = timeAxisSharePicList;
	}

	/**
	 * Counts are kept as text and default to "", so a caller doing arithmetic must handle "" as
	 * well as digits.
	 */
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

	public String getIsGovUser() {
		return isGovUser;
	}

	public void setIsGovUser(String isGovUser) {
		this.isGovUser = isGovUser;
	}

	

}
