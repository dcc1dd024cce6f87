/*
 * Builds a single shared client for the vaccine endpoints. Each method appends a fixed path to
 * getHttpIpAddress() and posts the request through postDataWithAccessToken, naming the class the
 * response is parsed into. The result comes back typed as BaseRes, so callers cast it to the
 * concrete response class given in the call.
 */
package com.lanritia.android.member.activities.vaccine.api;

import android.content.Context;

import com.lanritia.android.member.activities.vaccine.bean.req.SaveVaccineReq;
import com.lanritia.android.member.activities.vaccine.bean.req.VaccineDetailsReq;
import com.lanritia.android.member.activities.vaccine.bean.req.VaccineListReq;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

/**
 * 疫苗接种接口
 */
public class VaccineApi extends ClientDataSupportV3 {
	private static VaccineApi instance;
	private final Context context;

	protected VaccineApi(Context ctx) {
		super(ctx);
		this.context = ctx;
	}

	/**
	 * The context from the first call creates the one instance, and contexts passed later are
	 * ignored. Synchronization stops two concurrent first calls from creating two instances.
	 */
	public static synchronized VaccineApi getInstance(Context context) {
		if (instance == null) {
			instance = new VaccineApi(context);
		}
		return instance;
	}

	/**
	 * 录入接种
	 */
	public BaseRes saveVaccine(SaveVaccineReq req) {
		String urlStr = getHttpIpAddress() + "/sns/diary/vaccine/save.do";
		return postDataWithAccessToken(req, BaseRes.class, urlStr);
	}
	
	/**
	 * 获取疫苗详情
	 */
	public BaseRes getVaccineDetails (VaccineDetailsReq req) {
		String urlStr = getHttpIpAddress() + "/sns/diary/vaccineDetails/getVaccineDetails.do";
		return postDataWithAccessToken(req, VaccineDetailsRes.class, urlStr);
	}
	
	/**
	 * 获取疫苗列表信息
	 */
	public BaseRes getVaccineList(VaccineListReq req) {
		String urlStr = getHttpIpAddress() + "/sns/diary/vaccine/getByKidId.do";
		return postDataWithAccessToken(req, VaccineListRes.class, urlStr);
	}
	
}
