/*
 * Bundles four parts of one reply on top of BaseRes's common fields. Each part is a separate
 * @Expose field with a getter only.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamacircle.bean.FtfPicBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 活动详情的返回：活动本身、它的话题、报名用户和图片
 */
public class FtfShareRes extends BaseRes {
	/**
	 * The field is named ftfBeanRes but holds an FtfBean, so the JSON key is ftfBeanRes while the
	 * type adds propertyList.
	 */
	@Expose
	private FtfBean ftfBeanRes;
	@Expose
	private List<NewShareBean> allNewShareBeanList;
	@Expose
	private List<FtfJoinMemberBean> ftfJoinMemberBeanList;
	@Expose
	private List<FtfPicBean> ftfPicList;

	public FtfBean getFtfBeanRes() {
		return ftfBeanRes;
	}

	public List<NewShareBean> getAllNewShareBeanList() {
		return allNewShareBeanList;
	}

	public List<FtfJoinMemberBean> getFtfJoinMemberBeanList() {
		return ftfJoinMemberBeanList;
	}

	public List<FtfPicBean> getFtfPicList() {
		return ftfPicList;
	}
}
