/*
 * Builds hot-topic list requests for TopicListActivity and keeps its paging state. reloadTopicList
 * asks for page 1. loadNextTopicPage advances pageNo first, then asks for that page, limited to
 * topics older than the adapter's last act time. Both send the stored city's code and 10 items per
 * page, and, when the activity's loader has a data bean, its id as group id. Visitors and
 * signed-in users use different ShareApi endpoints, and any exception yields null.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetHotTopicListReq;
import com.lanritia.android.member.domain.share.GetHotTopicListRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;

public class TopicListLoader {
	/**
	 * This is the last page number requested by loadNextTopicPage. It starts at 1, so the first
	 * next-page load asks for page 2, and only nextPageNo and setPageNo change it.
	 */
	int pageNo = 1;

	private MaMa100DataBean dataBean;
	
	final TopicListActivity activity;

	boolean refreshing; 

	/**
	 * Stored for callers only; nothing in this class reads it.
	 */
	private int totalPages;

	boolean loadingMore; 

	public TopicListLoader(TopicListActivity activity) {
		super();
		this.activity = activity;
	}

	public TopicListLoader(TopicListActivity activity,
			MaMa100DataBean bean) {
		super();
		this.activity = activity;
		this.dataBean = bean;
		 
		setDataBean(bean);
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean isRefresh){
    	refreshing = isRefresh;
    }

	public MaMa100DataBean getDataBean() {
		return dataBean;
	}

	public void setDataBean(MaMa100DataBean dataBean) {
		this.dataBean = dataBean;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public boolean isLoadingMore() {
		return loadingMore;
	}

	public void setLoadingMore(boolean isLoadingMore){
    	loadingMore = isLoadingMore;
    }
	
	/**
	 * 加载下一页的话题
	 * 
	 * @return 获取服务器返回数据
	 */
	public BaseRes loadNextTopicPage() {
		GetHotTopicListRes response = null;
		GetHotTopicListReq request = new GetHotTopicListReq();
		String city = CityPreferences.getCity(activity.getApplication());
		city = LocationDao.getInstance(activity.getApplicationContext()).queryCodeByName(city);
		request.setCityCode(city);

		// pageNo advances before the request, so it stays advanced even if the request fails or
		// returns null.
		request.setPageNo(String.valueOf(nextPageNo()));
		request.setPageSize("10");
		if(null!=activity.topicAdapter)
			request.setMinTimeStr(activity.topicAdapter.getLastActTime());
		applyGroupId(request);
		try {
			// Visitors use getHotTopicListUnauth here, while reloadTopicList uses
			// getHotTopicListAlt for them.
			if (!BasicApplication.getInstance().isVisitor()) {
				response = (GetHotTopicListRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicList(request);
			} else {
				response = (GetHotTopicListRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicListUnauth(request);
			}
		} catch (Exception e) {
			// Any exception, including a failed cast of the response, gives null.
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * 加载话题列表
	 * 
	 * @return 获取服务器返回数据
	 */
	public BaseRes reloadTopicList() {
		GetHotTopicListRes response = null;
		GetHotTopicListReq request = new GetHotTopicListReq();
		String city = CityPreferences.getCity(activity.getApplication());
		city = LocationDao.getInstance(activity.getApplicationContext()).queryCodeByName(city);
		request.setCityCode(city);
		applyGroupId(request);

		// Always page 1; pageNo is not changed here.
		request.setPageNo("1");
		request.setPageSize("10");
		try {
			if (BasicApplication.getInstance().isVisitor()) {
				response = (GetHotTopicListRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicListAlt(request);
			} else {
				response = (GetHotTopicListRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicList(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	private void applyGroupId(GetHotTopicListReq request) {
		// The data bean is read through activity.loader rather than this instance's field; with no
		// bean the group id stays unset.
		if(activity.loader.getDataBean() != null){
			String groupId = activity.loader.getDataBean().getId();
			request.setGroupId(groupId);
		}
	}
	
	protected int nextPageNo(){
		// Example: pageNo 3 becomes 4, and 4 is returned.
		pageNo++;
		return pageNo;
	}
	
	}
