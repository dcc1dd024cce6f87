/*
 * Response that maps String keys to CouponDefAndLinkBean values, alongside a termCode. Each value
 * holds a link and a list of CouponDefBean id and name pairs. Gson fills the nested types through
 * their @Expose fields. The getters return the stored map and lists directly, so a map or list
 * missing from the data reads as null.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;
import java.util.Map;

public class ProductCouponListRes extends BaseRes {

	@Expose
	private String termCode;
	@Expose
	private Map<String,CouponDefAndLinkBean> skuCouponMap;
	
	public String getTermCode() {
		return termCode;
	}
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	public Map<String, CouponDefAndLinkBean> getSkuCouponMap() {
		return skuCouponMap;
	}
	public void setSkuCouponMap(Map<String, CouponDefAndLinkBean> skuCouponMap) {
		this.skuCouponMap = skuCouponMap;
	}
	
	/**
	 * Non-static inner class, so creating one with new in code needs an enclosing
	 * ProductCouponListRes instance, as in res.new CouponDefAndLinkBean().
	 */
	public class CouponDefAndLinkBean{
		@Expose
		private String link;
		@Expose
		private List<CouponDefBean> couponList;
		
		public String getLink() {
			return link;
		}
		public void setLink(String link) {
			this.link = link;
		}
		public List<CouponDefBean> getCouponList() {
			return couponList;
		}
		public void setCouponList(List<CouponDefBean> couponList) {
			this.couponList = couponList;
		}
	}
	

	/**
	 * Also a non-static inner class, so building one by hand again needs an enclosing
	 * ProductCouponListRes instance.
	 */
	public class CouponDefBean{
		@Expose
		private String couponDefId;
		@Expose
		private String name;
		
		public String getCouponDefId() {
			return couponDefId;
		}
		public void setCouponDefId(String couponDefId) {
			this.couponDefId = couponDefId;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}

	}
}
