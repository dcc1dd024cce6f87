/*
 * Response for the checkup detail page: a url plus a list of CheckupInfo entries, each holding
 * num, keyItem and afterdays as Strings. The nested class exists only to give each list element
 * its own exposed fields; the outer class just stores the list and the link.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**功能说明：千人产检详情页类
 *
 */
public class GetThousandFacePregnancyRes extends BaseRes {

	/**
	 * 千人产检链接
	 */
	@Expose
	private String url;
	
	/**
	 * 千人产检列表信息
	 */
	@Expose
	private List<CheckupInfo> pregnancyCheckupInfoList;
	

	public List<CheckupInfo> getPregnancyCheckupInfoList() {
		return pregnancyCheckupInfoList;
	}

	public void setPregnancyCheckupInfoList(
			List<CheckupInfo> pregnancyCheckupInfoList) {
		this.pregnancyCheckupInfoList = pregnancyCheckupInfoList;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**功能说明：千人产检列表信息类
	 *
	 */
	static public class CheckupInfo{
		
		/**
		 * 产检次数
		 */
		@Expose
		private String num;

		/**
		 * 产检主要项目
		 */
		@Expose
		private String keyItem;
		
		/**
		 * 产检日期
		 */
		@Expose
		private String afterdays;

		/**
		 * num and afterdays are Strings, so they must be parsed before any arithmetic. CheckupInfo
		 * is static, so it can be created without an outer response instance.
		 */
		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getKeyItem() {
			return keyItem;
		}

		public void setKeyItem(String keyItem) {
			this.keyItem = keyItem;
		}

		public String getAfterdays() {
			return afterdays;
		}

		public void setAfterdays(String afterdays) {
			this.afterdays = afterdays;
		}
	}
	
}
