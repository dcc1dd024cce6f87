/*
 * Receives a topic-detail response: the topic bean, medals, recommended entries, topic shares, a
 * count text and user activities, each from a matching @Expose field. Every field except topicBean
 * is public, so code may read it directly as well as through its getter. Both routes see the same
 * value.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.topic.RcmdTpcShareResBean;
import com.lanritia.android.member.domain.share.topic.TopicShareResBean;

import java.util.List;

public class GetHotTopicDetailRes extends BaseRes {
	
	@Expose
    public List<MdlResBean> medalList;
	
	@Expose
	private HotTopicBean topicBean;
	
	@Expose
    public List<RcmdTpcShareResBean> recmmdList;
	
	@Expose
	public List<TopicShareResBean> topicShareList;
	
	/**
	 * A count held as text, which is null when the key is absent.
	 */
	@Expose
	public String dicsNum;
	
	@Expose
	public List<UserActivityBean> userActivityBeanList;

    public HotTopicBean getTopicBean() {
        return topicBean;
    }

    public void setTopicBean(HotTopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public List<MdlResBean> getMedalList() {
		return medalList;
	}

	public void setMedalList(List<MdlResBean> medalList) {
		this.medalList = medalList;
	}

	public List<RcmdTpcShareResBean> getRecmmdList() {
		return recmmdList;
	}

	public void setRecmmdList(List<RcmdTpcShareResBean> recmmdList) {
		this.recmmdList = recmmdList;
	}

	public List<TopicShareResBean> getTopicShareList() {
		return topicShareList;
	}

	public void setTopicShareList(List<TopicShareResBean> topicShareList) {
		this.topicShareList = topicShareList;
	}

	public String getDicsNum() {
		return dicsNum;
	}

	public void setDicsNum(String dicsNum) {
		this.dicsNum = dicsNum;
	}

	public List<UserActivityBean> getUserActivityBeanList() {
		return userActivityBeanList;
	}

	public void setUserActivityBeanList(
			List<UserActivityBean> userActivityBeanList) {
		this.userActivityBeanList = userActivityBeanList;
	}
	/**
	 * Labels the output TopicMainRes and prints only the four lists. topicBean and dicsNum do not
	 * appear, and a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "TopicMainRes [medalList=" + medalList + ", recmmdList="
				+ recmmdList + ", topicShareList=" + topicShareList + ", userActivityBeanList="+userActivityBeanList
				+ "]";
	}
	
	
	
}
