/*
 * Request body holding a page's topic, title, content, name and image strings on top of BaseReq,
 * with plain accessors. None of its fields carries @Expose, unlike several sibling beans.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class PageReqBean extends BaseReq {
	private String pageTopic;
	private String pageTitle;
	private String pageContent;
	private String pageName;
	private String pageImage;

	/**
	 * Gson skips static fields by default, so PAGE_SIZE, a shared value of 10, is never sent with
	 * an instance.
	 */
	public static final int PAGE_SIZE = 10;

	public String getPageContent() {
		return pageContent;
	}

	public void setPageContent(String pageContent) {
		this.pageContent = pageContent;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public String getPageTopic() {
		return pageTopic;
	}

	public void setPageTopic(String _pageTopic) {
		this.pageTopic = _pageTopic;
	}

	public String getPageImage() {
		return pageImage;
	}

	public void setPageImage(String _pageImage) {
		this.pageImage = _pageImage;
	}

}
