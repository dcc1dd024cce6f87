/*
 * Builds one page-view statistics record and its sign. Each constructor stores its arguments, then
 * initCommonData fills in the time, app version, phone model, member id, phone number and a device
 * mark from AppInfo, UserInfo and DeviceInfo, and signs the record. The setters only assign and do
 * no checks. Any change made through them is not covered by the sign until generateSign runs
 * again, which also clears out-of-range fields to null. Fields marked @Expose are the ones a Gson
 * that requires the annotation will write.
 */
package com.lanritia.android.member.statistic;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ab.download.MD5;
import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.bean.info.AppInfo;

import java.util.regex.Pattern;

/**
 * 新PV统计bean
 */
public class NewStatisticsObj {

	/**
	 * Each constructor assigns its arguments before initCommonData, because that method ends by
	 * signing. The point code and source must already be set to be part of the first sign.
	 */
	public NewStatisticsObj() {
		initCommonData();
	}

	public NewStatisticsObj(String pointCode) {
		this.point_code = pointCode;
		initCommonData();
	}
	
	public NewStatisticsObj(String pointCode, String sourceFrom) {
		this.point_code = pointCode;
		this.source_from = sourceFrom;
		initCommonData();
	}

	@Expose
	private int platform=1; // 平台标识

	@Expose
	private String point_code; // 点位编码

	@Expose
	private String mobile_info; // 手机机型

	@Expose
	private String app_version; // app版本号

	@Expose
	private String source_from; // 来自哪里

	@Expose
	private String campaign;

	@Expose
	private String url;

	@Expose
	private String customer_id;

	/**
	 * There is no setter for user_mark; only initCommonData sets it, to the device id or, failing
	 * that, the phone number.
	 */
	@Expose
	private String user_mark;

	@Expose
	private String user_sourceid;

	@Expose
	private String mobile;

	@Expose
	private String sku;

	@Expose
	private String spu;

	@Expose
	private String course_id;

	@Expose
	private String account_id;

	@Expose
	private String terminal_code;

	@Expose
	private String coupon_defid;

	@Expose
	private String expert_id;

	@Expose
	private String question_id;

	@Expose
	private String var_x;

	@Expose
	private String var_y;

	@Expose
	private String var_z;

	/**
	 * Epoch milliseconds. setCreated_time ignores values of 0 or less, and generateSign replaces
	 * such a value with the current time.
	 */
	@Expose
	private long created_time;

	/**
	 * Recomputed by every generateSign call, so a value given to setSign lasts only until the next
	 * call.
	 */
	@Expose
	private String sign; // 唯一标识

	/**
	 * Must end with generateSign, so that every value set above is part of the sign.
	 */
	private void initCommonData() {
		created_time = System.currentTimeMillis();
		app_version = AppInfo.getInstance(BasicApplication.getInstance()).getLocalVersionName();
		obtainPhoneModel();
		long memberId = UserInfo.getInstance(BasicApplication.getInstance()).getMid();
		// A member id of 0 or less leaves customer_id null, so it is neither signed nor kept.
		if (memberId > 0) {
			customer_id = String.valueOf(memberId);
		}
		mobile = UserInfo.getInstance(BasicApplication.getInstance()).getMobile();
		String devMark = DeviceInfo.getInstance(BasicApplication.getInstance()).getDevid();
		// When DeviceInfo holds no id, the phone's device id is read and stored back, so later
		// records reuse it without querying TelephonyManager again.
		if (TextUtils.isEmpty(devMark)) {// 本地无设备号时读取IMEI并保存
			TelephonyManager tm = (TelephonyManager) BasicApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			devMark = tm.getDeviceId();
			if (!TextUtils.isEmpty(devMark)) {
				DeviceInfo.getInstance(BasicApplication.getInstance()).setDevid(devMark);
			}
		}
		// If both lookups give nothing, the phone number is used; when that is empty too,
		// generateSign clears user_mark to null.
		if (TextUtils.isEmpty(devMark)) {
			user_mark = UserInfo.getInstance(BasicApplication.getInstance()).getMobile();
		} else {
			user_mark = devMark;
		}
		
		generateSign();
	}

	/**
	 * 获得手机机型
	 */
	private void obtainPhoneModel() {
		// Example: MODEL "1234" is all digits, so mobile_info becomes BRAND + " 1234"; an empty
		// MODEL gives BRAND alone.
		mobile_info = android.os.Build.MODEL;

		if (!TextUtils.isEmpty(mobile_info)) {
			// The pattern also matches an empty string, but that case never reaches here because
			// of the emptiness check above.
			boolean isNumeric = Pattern.matches("^[0-9]*$", mobile_info);
			if (isNumeric) {
				mobile_info = android.os.Build.BRAND + " " + mobile_info;
			}
		} else {
			mobile_info = android.os.Build.BRAND;
		}
	}

	/**
	 * Fields are appended in a fixed order with no separators, and a field that is empty or too
	 * long is nulled and skipped. Example: platform 1, point_code "p1", created_time 123,
	 * customer_id "45", all others empty, gives "1p112345". Reordering these steps or adding a
	 * field changes every sign.
	 */
	public void generateSign() {
		// 根据各个字段值是否为空及长度是否合法，生成最终的拼接字符串，并取得最终sign；不合法的字段置为null
		StringBuilder builder = new StringBuilder();

		// 平台
		builder.append(platform);

		// 点位编码
		if (!TextUtils.isEmpty(point_code)) {
			// Unlike the other string fields, point_code has no length limit and is never cleared;
			// when empty it is just left out.
			builder.append(point_code);
		}

		// 活动
		if (!TextUtils.isEmpty(campaign) && campaign.length() <= 100) {
			builder.append(campaign);
		} else {
			// Campaign is kept only at 1 to 100 characters; anything else is cleared to null so
			// the stored record matches the signed string.
			campaign = null;
		}

		// 链接地址
		if (!TextUtils.isEmpty(url) && url.length() <= 2000) {
			builder.append(url);
		} else {
			url = null;
		}

		// 时间
		if (created_time <= 0) {
			// A time of 0 or less is replaced with the current time, so a time is always part of
			// the signed string.
			created_time = System.currentTimeMillis();
		}
		builder.append(created_time);

		// customer_id
		if (TextUtils.isEmpty(customer_id) || customer_id.length() > 12) {
			// At most 12 characters; "1234567890123" (13) is cleared.
			customer_id = null;
		} else {
			builder.append(customer_id);
		}

		// user_mark
		if (TextUtils.isEmpty(user_mark) || user_mark.length() > 50) {
			user_mark = null;
		} else {
			builder.append(user_mark);
		}

		// user_sourceid
		if (TextUtils.isEmpty(user_sourceid) || user_sourceid.length() > 50) {
			user_sourceid = null;
		} else {
			builder.append(user_sourceid);
		}

		// mobile
		if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
			// Must be exactly 11 characters: a 10- or 12-character number is cleared to null and
			// left out of the sign.
			mobile = null;
		} else {
			builder.append(mobile);
		}

		// mobile info
		if (TextUtils.isEmpty(mobile_info) || mobile_info.length() > 100) {
			mobile_info = null;
		} else {
			builder.append(mobile_info);
		}

		// app_version
		if (TextUtils.isEmpty(app_version) || app_version.length() > 10) {
			app_version = null;
		} else {
			builder.append(app_version);
		}

		// source_from
		if (TextUtils.isEmpty(source_from) || source_from.length() > 2000) {
			// source_from allows up to 2000 characters, the same as url.
			source_from = null;
		} else {
			builder.append(source_from);
		}

		// sku
		if (TextUtils.isEmpty(sku) || sku.length() > 10) {
			sku = null;
		} else {
			builder.append(sku);
		}

		// spu
		if (TextUtils.isEmpty(spu) || spu.length() > 10) {
			spu = null;
		} else {
			builder.append(spu);
		}

		// course_id
		if (TextUtils.isEmpty(course_id) || course_id.length() > 10) {
			course_id = null;
		} else {
			builder.append(course_id);
		}

		// account_id
		if (TextUtils.isEmpty(account_id) || account_id.length() > 10) {
			account_id = null;
		} else {
			builder.append(account_id);
		}

		// terminal_code
		if (TextUtils.isEmpty(terminal_code) || terminal_code.length() > 10) {
			terminal_code = null;
		} else {
			builder.append(terminal_code);
		}

		// coupon_defid
		if (TextUtils.isEmpty(coupon_defid) || coupon_defid.length() > 20) {
			// coupon_defid allows up to 20 characters, more than the other id fields, which are
			// limited to 10.
			coupon_defid = null;
		} else {
			builder.append(coupon_defid);
		}

		// expert_id
		if (TextUtils.isEmpty(expert_id) || expert_id.length() > 10) {
			expert_id = null;
		} else {
			builder.append(expert_id);
		}

		// question_id
		if (TextUtils.isEmpty(question_id) || question_id.length() > 10) {
			question_id = null;
		} else {
			builder.append(question_id);
		}

		// var_x
		if (TextUtils.isEmpty(var_x) || var_x.length() > 300) {
			var_x = null;
		} else {
			builder.append(var_x);
		}

		// var_y
		if (TextUtils.isEmpty(var_y) || var_y.length() > 300) {
			var_y = null;
		} else {
			builder.append(var_y);
		}

		// var_z
		if (TextUtils.isEmpty(var_z) || var_z.length() > 300) {
			var_z = null;
		} else {
			builder.append(var_z);
		}

		// MD5 生成sign
		String resultString = builder.toString();
		// The sign is the MD5.GetMD5Code result of the whole concatenated string, so any change to
		// a kept field needs another generateSign call.
		sign = MD5.GetMD5Code(resultString);
	}

	public int getPlatform() {
		return platform;
	}

	public String getPoint_code() {
		return point_code;
	}

	public void setPoint_code(String pointCode) {
		this.point_code = pointCode;
	}

	public String getMobile_info() {
		return mobile_info;
	}

	public void setMobile_info(String mobileInfo) {
		this.mobile_info = mobileInfo;
	}

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String appVersion) {
		this.app_version = appVersion;
	}

	public String getSource_from() {
		return source_from;
	}

	public void setSource_from(String sourceFrom) {
		this.source_from = sourceFrom;
	}

	public long getCreated_time() {
		return created_time;
	}

	public void setCreated_time(long createdTime) {
		// Values of 0 or less are ignored, so the time set at construction stays.
		if (createdTime > 0) {
			this.created_time = createdTime;
		}
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCampaign() {
		return campaign;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customerId) {
		this.customer_id = customerId;
	}

	/**
	 * Read-only from outside; only initCommonData sets this field.
	 */
	public String getUser_mark() {
		return user_mark;
	}

	public String getUser_sourceid() {
		return user_sourceid;
	}

	public void setUser_sourceid(String userSourceid) {
		this.user_sourceid = userSourceid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSpu() {
		return spu;
	}

	public void setSpu(String spu) {
		this.spu = spu;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String courseId) {
		this.course_id = courseId;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String accountId) {
		this.account_id = accountId;
	}

	public String getTerminal_code() {
		return terminal_code;
	}

	public void setTerminal_code(String terminalCode) {
		this.terminal_code = terminalCode;
	}

	public String getCoupon_defid() {
		return coupon_defid;
	}

	public void setCoupon_defid(String couponDefid) {
		this.coupon_defid = couponDefid;
	}

	public String getExpert_id() {
		return expert_id;
	}

	public void setExpert_id(String expertId) {
		this.expert_id = expertId;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String questionId) {
		this.question_id = questionId;
	}

	public String getVar_x() {
		return var_x;
	}

	public void setVar_x(String varX) {
		this.var_x = varX;
	}

	public String getVar_y() {
		return var_y;
	}

	public void setVar_y(String varY) {
		this.var_y = varY;
	}

	public String getVar_z() {
		return var_z;
	}

	public void setVar_z(String varZ) {
		this.var_z = varZ;
	}

}
