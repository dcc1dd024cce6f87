/*
 * Builds paged requests for nearby posts, sends them to the share API and returns the response, or
 * null when the call throws. Each request carries the stored latitude and longitude, plus the city
 * code looked up from the stored city name. Load-more adds the created time from the activity's
 * subjectAdapter, so paging works by time while the page number stays at "1". Visitor mode picks
 * the unauthenticated endpoint. The loading and refreshing flags are plain fields that callers set
 * and clear.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetNearShareReq;
import com.lanritia.android.member.domain.share.GetNearShareRes;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 
 * 描述: 加载附近妈妈圈实题
 */
public class NearbySubjectFetcher {
	
	final NearbySubjectActivity activity;
	/**
	 * cancelTask does nothing while this is null.
	 */
	NearbySubjectRequestTask task;
	boolean loading = false; // 是否加载数据中
	
	public boolean isLoading() {
		return loading;
	}


	public void setLoading(boolean loading) {
		this.loading = loading;
	}


	public NearbySubjectFetcher(final NearbySubjectActivity activity) {
		this.activity = activity;
	}
	
	boolean refreshing = false;

	public boolean isRefreshing() {
		return refreshing;
	}
	
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}
	
	public void cancelTask() {
		if (task != null) {
			task.cancel(true);
		}
	}
	
	public BaseRes loadMoreNearbySubjects() {
		GetNearShareReq req = new GetNearShareReq();
		req.setPageNo("1"); // 通过最小发布时间分页，所以pageNo一直为1
		req.setPageSize("10"); // 默认加载10条
		// Without an adapter no time bound is sent, and the request matches the first-page one.
		if (activity.subjectAdapter != null) {
			req.setMinTimeStr(activity.subjectAdapter.getLastCreatedTime()); // 加载更多时传递最小发布时间
		}
		req.setLatitude(CityPreferences.getLatitude(activity.getApplication())); // 纬度
		req.setLongitude(CityPreferences.getLongitude(activity.getApplication())); // 经度
		String cityName = CityPreferences.getCity(activity.getApplication());
		// The code comes from LocationDao by matching the stored city name.
		req.setCityCode(LocationDao.getInstance(activity).queryCodeByName(cityName));
		
		GetNearShareRes res = null;
		try {
			// Visitors use the unauthenticated endpoint; a thrown exception is printed and null is
			// returned.
			if(BasicApplication.getInstance().isVisitor()){
				res = (GetNearShareRes)ShareApi.getInstance(activity.getApplicationContext()).getNearShareUnauth(req);
			}else{
				res = (GetNearShareRes)ShareApi.getInstance(activity.getApplicationContext()).getNearShare(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Same as loadMoreNearbySubjects but without a minimum time, so no time bound is sent.
	 */
	public BaseRes loadFirstPageNearbySubjects() {
		GetNearShareReq req = new GetNearShareReq();
		req.setPageNo("1"); // pageNo一直为1
		req.setPageSize("10"); // 默认加载10条
		req.setLatitude(CityPreferences.getLatitude(activity.getApplication())); // 纬度
		req.setLongitude(CityPreferences.getLongitude(activity.getApplication())); // 经度
		String cityName = CityPreferences.getCity(activity.getApplication());
		req.setCityCode(LocationDao.getInstance(activity).queryCodeByName(cityName));
		
		GetNearShareRes res = null;
		try {
			if(BasicApplication.getInstance().isVisitor()){
				res = (GetNearShareRes)ShareApi.getInstance(activity.getApplicationContext()).getNearShareUnauth(req);
			}else{
				res = (GetNearShareRes)ShareApi.getInstance(activity.getApplicationContext()).getNearShare(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
