/*
 * Models the share home page reply: lists of recommended topics and recommended shares plus one
 * FtfIndexBean, on top of whatever BaseRes carries. Fields are filled by deserialization or the
 * setters and returned as stored. Nothing links the three parts, so each may be present or missing
 * on its own.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FtfIndexBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendedShareBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendedTopicBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 分享主页的相应结果
 */
public class ShareIndexRes extends BaseRes {

	/**
	 * Java serialization compares this value on read; changing it makes copies written with the
	 * old value fail to load, so change it only when the fields change incompatibly.
	 */
	private static final long serialVersionUID = 6361297470607563579L;

    /**
     * 推荐主题列表
     */
	@Expose
	private List<RecommendedTopicBean> recommendedTopicBeanList;  
	
	/**
	 * 推荐心得列表
	 */
	@Expose
	private List<RecommendedShareBean> recommendedShareBeanList;
	
	/**
	 * A single object rather than a list; no instance is created here, so it may be null.
	 */
	@Expose
	private FtfIndexBean ftfIndexBean;

	public List<RecommendedTopicBean> getRecommendedTopicBeanList() {
		return recommendedTopicBeanList;
	}

	public void setRecommendedTopicBeanList(
			List<RecommendedTopicBean> recommendedTopicBeanList) {
		this.recommendedTopicBeanList = recommendedTopicBeanList;
	}

	public List<RecommendedShareBean> getRecommendedShareBeanList() {
		return recommendedShareBeanList;
	}

	public void setRecommendedShareBeanList(
			List<RecommendedShareBean> recommendedShareBeanList) {
		this.recommendedShareBeanList = recommendedShareBeanList;
	}

	public FtfIndexBean getFtfIndexBean() {
		return ftfIndexBean;
	}

	public void setFtfIndexBean(FtfIndexBean ftfIndexBean) {
		this.ftfIndexBean = ftfIndexBean;
	}
}
