/*
 * Builds hot-topic-detail requests for TopicDetailsActivity and holds its refresh and paging
 * flags. Both load methods send page 1 of size 10, with the stored city's code and the topic id
 * from the activity's topicPresenter. The recommended load asks for recommended items. The other
 * load asks for non-recommended items older than the first subject adapter's last created time.
 * Visitors and signed-in users use different ShareApi endpoints, and any exception becomes a null
 * result.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetHotTopicDetailReq;
import com.lanritia.android.member.domain.share.GetHotTopicDetailRes;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.global.BasicApplication;

public class TopicDetailsLoader {
	private Y_Topic topic;
	private MaMa100DataBean dataBean;
	/**
	 * Recommend flag values sent in the request: "1" for recommended, "0" for not.
	 */
	private static final String RECOMMEND_TRUE = "1";
	private static final String RECOMMEND_FALSE = "0";
	
	final TopicDetailsActivity activity;

	boolean refreshing; 
	
	boolean loadingMore; 
	
	boolean activityTopic; 
	
	boolean pendingRefresh;
	
	private final CommonDialog dialog;

	public TopicDetailsLoader(TopicDetailsActivity activity) {
		super();
		this.activity = activity;
		this.dialog = null ;
		activityTopic = false;
		pendingRefresh = false;
	}

	
	public TopicDetailsLoader(TopicDetailsActivity activity,
			MaMa100DataBean bean) {
		super();
		this.activity = activity;
		this.dialog = null;
		activityTopic = false;
		pendingRefresh = false;
		this.dataBean = bean;
	}

	public TopicDetailsLoader(TopicDetailsActivity activity, Y_Topic topic) {
		super();
		this.activity = activity;
		this.dialog = null;
		activityTopic = false;
		pendingRefresh = false;
		this.topic = topic;
		// actType "2", in any case, marks an activity topic; topic must not be null here.
		this.activityTopic = topic.getActType().equalsIgnoreCase("2");
	}

	public boolean isRefreshing() {
		// Reports pendingRefresh; the refreshing flag is read through isRefreshing2.
		return pendingRefresh;
	}

	public void setPendingRefresh(boolean pendingRefresh) {
		this.pendingRefresh = pendingRefresh;
	}

	public boolean isLoadingMore() {
		// Reports activityTopic; the loadingMore flag is read through isLoadingMore2.
		return activityTopic;
	}


	public void setActivityTopic(boolean loadmore) {
		this.activityTopic = loadmore;
	}

	public Y_Topic getTopic() {
		return topic;
	}

	public void setTopic(Y_Topic topic) {
		this.topic = topic;
	}

	public MaMa100DataBean getDataBean() {
		return dataBean;
	}

	public void setDataBean(MaMa100DataBean dataBean) {
		this.dataBean = dataBean;
	}

	public boolean isRefreshing2() {
		return refreshing;
	}

	public void setRefreshing(boolean isRefresh){
    	refreshing = isRefresh;
    }

	public boolean isLoadingMore2() {
		return loadingMore;
	}

	public void setLoadingMore(boolean isLoadingMore){
    	loadingMore = isLoadingMore;
    }
	
	
	/**
	 * 加载更多新的数据
	 * 
	 * @return 获取服务器返回数据
	 */
	public BaseRes loadMoreTopicDetail() {
		GetHotTopicDetailRes response = null;
		GetHotTopicDetailReq request = new GetHotTopicDetailReq();
		String city = CityPreferences.getCity(activity.getApplication());
		// The city name from preferences is replaced by its code through LocationDao before it
		// goes into the request.
		city = LocationDao.getInstance(activity.getApplicationContext()).queryCodeByName(city);
		request.setCityCode(city);
		request.setRecommend(RECOMMEND_FALSE);
		applyTopicId(request);
		request.setPageNo("1");
		request.setPageSize("10");
		// With no first subject adapter, the min-time filter is left unset.
		if(activity.getFirstSubjectAdapter()!=null)
			request.setMinTimeStr(activity.getFirstSubjectAdapter().getLastCreatedTime());
		try {
			// Visitors go through getHotTopicDetailAlt here, while loadRecommendedTopicDetail uses
			// getHotTopicDetailUnauth for them.
			if (BasicApplication.getInstance().isVisitor()) {
				response = (GetHotTopicDetailRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicDetailAlt(request);
			} else {
				response = (GetHotTopicDetailRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicDetail(request);
			}
		} catch (Exception e) {
			// Any exception, including a failed cast of the response, returns null to the caller.
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * 加载推荐的话题数据
	 * 
	 * @return 获取服务器返回数据
	 */
	public BaseRes loadRecommendedTopicDetail() {
		GetHotTopicDetailRes response = null;
		GetHotTopicDetailReq request = new GetHotTopicDetailReq();
		String city = CityPreferences.getCity(activity.getApplication());
		city = LocationDao.getInstance(activity.getApplicationContext()).queryCodeByName(city);
		request.setCityCode(city);
		request.setRecommend(RECOMMEND_TRUE);
		applyTopicId(request);
		request.setPageNo("1");
		request.setPageSize("10");
		try {
			if (BasicApplication.getInstance().isVisitor()) {
				response = (GetHotTopicDetailRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicDetailUnauth(request);
			} else {
				response = (GetHotTopicDetailRes) ShareApi.getInstance(activity.getApplicationContext()).getHotTopicDetail(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	


	private void applyTopicId(GetHotTopicDetailReq request) {
		// The id comes from the activity's topicPresenter, not from this loader's own topic or
		// dataBean fields. The topic takes precedence over the data bean, and with neither the
		// request carries no topic id.
		if (activity.topicPresenter.getTopic() != null) {
			request.setTopicId((activity.topicPresenter.getTopic().getId()));
		} else if (activity.topicPresenter.getDataBean() != null) {
			request.setTopicId((activity.topicPresenter.getDataBean().getId()));
		}
	}
		
	}
