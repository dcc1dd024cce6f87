/*
 * Fetches the discovery list for the current city and caches any non-empty result, which
 * DiscoveryActivity draws on its next start. resolveCityCode maps the saved city name to a code
 * through LocationDao. loadDiscoveryList then chooses the unauthenticated or authenticated API
 * call by the user's visitor state.
 */
package com.lanritia.android.member.activities.discovery;

import android.text.TextUtils;

import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.domain.discovery.DiscoveryListReq;
import com.lanritia.android.member.domain.discovery.DiscoveryListRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.DiscoveryApi;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;

/**
 * 发现页数据获取类
 * */
public class DiscoveryDataLoader {

	private String cityCode;

	/**
	 * Supplies the context, the app and the activity's dataLoader field used by resolveCityCode.
	 */
	final DiscoveryActivity activity;

	public DiscoveryDataLoader(DiscoveryActivity activity) {
		this.activity = activity;
		cityCode = "";

	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * 获取当前城市代码
	 */
	public String resolveCityCode() {
		// An empty saved city gives an empty code. The code is stored through the activity's
		// dataLoader field, which onCreate sets to this loader, then read back from this object's
		// field.
		String cachedCity = CityPreferences
				.getCity(BasicApplication.getInstance());

		if (!TextUtils.isEmpty(cachedCity)) {
			activity.dataLoader.setCityCode(LocationDao.getInstance(BasicApplication.getInstance()).queryCodeByName(cachedCity));
		} else {
			activity.dataLoader.setCityCode("");
		}

		return cityCode;
	}

	public DiscoveryListRes loadDiscoveryList() {
		DiscoveryListReq req = new DiscoveryListReq();
		req.setCityCode(resolveCityCode());

		// Any exception from the API call leaves res null, and null is returned to the caller.
		DiscoveryListRes res = null;
		try {
			if(activity.app.isVisitor()){
				res = (DiscoveryListRes)DiscoveryApi.getInstance(activity.context).getDiscoveryListUnauth(req);
			} else {
				res = (DiscoveryListRes)DiscoveryApi.getInstance(activity.context).getDiscoveryList(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only a non-empty list is cached, so an empty reply never overwrites the last good cache.
		if (res != null && res.getDiscoveryBeanList() != null
				&& res.getDiscoveryBeanList().size() > 0) {
			Mama100CacheUtil.save(res,
					"discoveryIndexRes",
					"DiscoveryActivity");
		}

		return res;
	}

}
