/*
 * Holds FtfListActivity's list state: the loaded Y_Ftf rows, the current request bean and paging
 * counters. It also keeps refresh and has-more flags, the view that shows the city, and the city
 * type and name. Defaults are an empty list, city type "city", an empty city name and page 1. The
 * page size stays 0 until it is set. loadCityName turns the city saved in CityPreferences into a
 * code through LocationDao.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanritia.android.member.activities.mamacircle.netbean.repbean.FtfListReqBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_Ftf;

import java.util.ArrayList;
import java.util.List;

public class FtfListState {
	
	private List<Y_Ftf> ftfList;

	private FtfListReqBean request;

	private boolean hasMore;

	private boolean refreshing;

	private TextView cityView;

	private int pageIndex;

	private int pageSize;

	private String cityType;

	// 地址区分
	private String cityName;

	final FtfListActivity activity;

	public FtfListState(FtfListActivity activity) {
		this.activity = activity;
		// getFtfList returns this non-null list until setFtfList replaces it.
		this.ftfList = new ArrayList<Y_Ftf>();
		cityType = "city";
		cityName = "";
		pageIndex = 1;
	}

	public TextView getCityView() {
		return cityView;
	}

	public void setCityView(TextView cityView) {
		this.cityView = cityView;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getCityType() {
		return cityType;
	}

	public void setCityType(String cityType) {
		this.cityType = cityType;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Looks up the saved city name in LocationDao and writes the resulting code through
	 * activity.state.setCityName; with no saved city it writes "" instead. The method returns this
	 * object's cityName field as it stands after that write, not the local variable.
	 */
	public String loadCityName() {
		String cityName;
		String name = CityPreferences.getCity(BasicApplication.getInstance());
		if (!TextUtils.isEmpty(name)) {
			LocationDao dao = LocationDao.getInstance(BasicApplication
					.getInstance());
			cityName = dao.queryCodeByName(name);
			activity.state.setCityName(cityName);
		} else {
			cityName = "";
			activity.state.setCityName(cityName);

		}
		return this.cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public FtfListReqBean getRequest() {
		return request;
	}

	public void setRequest(FtfListReqBean request) {
		this.request = request;
	}

	public List<Y_Ftf> getFtfList() {
		return ftfList;
	}

	public void setFtfList(List<Y_Ftf> ftfList) {
		this.ftfList = ftfList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

}
