/*
 * One product entry keyed by spu, with store code, name, image URL, price, suggested price and
 * exchange points, plus an optional ExtraResBean holding activity details. Unlike the response
 * classes it does not extend BaseRes, and Gson fills it through its @Expose fields. Every value,
 * including prices, times and flags, is a String, so parsing and comparison are left to callers.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;

public class SpuListBean {
	
	@Expose
	private String spu;
	
	@Expose
	private String termCode;
	@Expose
	private String prdName;
	@Expose
	private String imgUrl;
	@Expose
	private String price;
	@Expose
	private String suggestPrice;
	@Expose
	private String exchangePoint;//积分
	/**
	 * Stays null unless set, so callers must null-check it before reading any activity field.
	 */
	@Expose
	private ExtraResBean extraRes;

	/**
	 * Non-static inner class, so building one in code needs an enclosing SpuListBean instance.
	 * serverTime travels with actStartTime and actEndTime, which lets a caller judge whether the
	 * activity has started or ended against the server's clock rather than the device's.
	 */
	public class ExtraResBean{
		
		@Expose
		private String actType;//活动类型
		@Expose
		private String actId;//活动类型
		@Expose
		private String actStatus;//活动状态
		@Expose
		private String groupId;//拼团Id
		@Expose
		private String actStartTime;//活动开始时间
		@Expose
		private String actEndTime;//活动结束时间
		@Expose
		private String serverTime;//服务器时间
		/**
		 * The flag is text, so checks must compare against "1", not the number 1.
		 */
		@Expose
		private String isCrossBorder;//0非跨境，1跨境SKU
		/**
		 * Read together with isCrossBorder; its value is stored as received and is not checked
		 * against termCode here.
		 */
		@Expose
		private String mountTermCode;//跨境挂靠的termCode
		
		public String getActType() {
			return actType;
		}
		public void setActType(String actType) {
			this.actType = actType;
		}
		public String getActId() {
			return actId;
		}
		public void setActId(String actId) {
			this.actId = actId;
		}
		public String getActStatus() {
			return actStatus;
		}
		public void setActStatus(String actStatus) {
			this.actStatus = actStatus;
		}
		public String getGroupId() {
			return groupId;
		}
		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}
		public String getActStartTime() {
			return actStartTime;
		}
		public void setActStartTime(String actStartTime) {
			this.actStartTime = actStartTime;
		}
		public String getActEndTime() {
			return actEndTime;
		}
		public void setActEndTime(String actEndTime) {
			this.actEndTime = actEndTime;
		}
		public String getServerTime() {
			return serverTime;
		}
		public void setServerTime(String serverTime) {
			this.serverTime = serverTime;
		}
		public String getIsCrossBorder() {
			return isCrossBorder;
		}
		public void setIsCrossBorder(String isCrossBorder) {
			this.isCrossBorder = isCrossBorder;
		}
		public String getMountTermCode() {
			return mountTermCode;
		}
		public void setMountTermCode(String mountTermCode) {
			this.mountTermCode = mountTermCode;
		}
		
	}

	public String getSpu() {
		return spu;
	}

	public void setSpu(String spu) {
		this.spu = spu;
	}


	public String getTermCode() {
		return termCode;
	}


	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}


	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSuggestPrice() {
		return suggestPrice;
	}

	public void setSuggestPrice(String suggestPrice) {
		this.suggestPrice = suggestPrice;
	}

	public String getExchangePoint() {
		return exchangePoint;
	}

	public void setExchangePoint(String exchangePoint) {
		this.exchangePoint = exchangePoint;
	}

	public ExtraResBean getExtraRes() {
		return extraRes;
	}

	public void setExtraRes(ExtraResBean extraRes) {
		this.extraRes = extraRes;
	}
	
}
