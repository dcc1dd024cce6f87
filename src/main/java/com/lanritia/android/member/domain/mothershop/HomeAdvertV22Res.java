/*
 * Response with a refresh time and a list of advert images. It can also be built from an
 * ActivityRes through creatFromActivityRes.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.ActivityBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ActivityRes;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvertV22Res extends BaseRes {
	@Expose
	private String refreshTime;

	@Expose
	private List<AdvertImageResBean> advertImageBeans;

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public List<AdvertImageResBean> getAdvertImageBeans() {
		return advertImageBeans;
	}

	public void setAdvertImageBeans(List<AdvertImageResBean> advertImageBeans) {
		this.advertImageBeans = advertImageBeans;
	}

	/**
	 * Converts each ActivityBean in order with AdvertImageResBean.creatFromActivity and copies
	 * code, desc and tsno. res must not be null. A null bean list gives an empty list, and
	 * refreshTime stays null. For example, two activity beans yield two advert beans in the same
	 * order.
	 */
	public static HomeAdvertV22Res creatFromActivityRes(ActivityRes res) {
		HomeAdvertV22Res result = new HomeAdvertV22Res();
		List<AdvertImageResBean> list = new ArrayList<AdvertImageResBean>();
		List<ActivityBean> activityBeans = res.getActivityBeans();
		if (activityBeans != null) {
			for (int i = 0; i < activityBeans.size(); i++) {
				list.add(AdvertImageResBean.creatFromActivity(activityBeans
						.get(i)));
			}
		}
		result.setCode(res.getCode());
		result.setDesc(res.getDesc());
		result.setTsno(res.getTsno());
		result.setAdvertImageBeans(list);
		return result;

	}

}
