/*
 * Response for guessed-you-like products: a list of SpuBean entries. Each holds the product name,
 * image, prices, points and counts as Strings, plus one ExtraResBean of activity details such as
 * type, id, status, group and times. The nesting follows the JSON shape shown in the sample keys
 * inside SpuBean. Every field is marked @Expose, and no logic runs here; values are stored as set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;

public class GuessYouLikeRes extends BaseRes {
	/**
	 * Declared as ArrayList rather than List, so the setter only takes an ArrayList. Nothing
	 * creates it, so it is null until set.
	 */
	@Expose
	private ArrayList<SpuBean> spuBeanList;

	public ArrayList<SpuBean> getSpuBeanList() {
		return spuBeanList;
	}

	public void setSpuBeanList(ArrayList<SpuBean> spuBeanList) {
		this.spuBeanList = spuBeanList;
	}

	/**
	 * One product entry. The sample keys in the comment below show extraRes arriving as a nested
	 * object, not as text.
	 */
	public static class SpuBean {

		/**
		 * spu : spu1
		 * termCode : termCode
		 * prdName : 产品名称
		 * imgUrl : http://203.0.113.10:11280/images/prd/spu1.jpg
		 * price : 100
		 * suggestPrice : 120
		 * exchangePoint : 1000
		 * salesCount : 100
		 * exchangeCount : 100
		 * extraRes : {"actType":"1","actId":"activityId","actStatus":"1","groupId":"groupId","actStartTime":null,"actEndTime":null,"serverTime":null,"isCrossBorder":"0","mountTermCode":"mountTermCode"}
		 */
		@Expose
		private String spu;

		@Expose
		private String termCode;

		@Expose
		private String prdName;

		@Expose
		private String imgUrl;

		/**
		 * price and suggestPrice are text. With the sample values 100 and 120, any difference
		 * between them has to be computed after parsing both.
		 */
		@Expose
		private String price;

		@Expose
		private String suggestPrice;

		/**
		 * exchangePoint, salesCount and exchangeCount are Strings as well, and each stays null
		 * when never set.
		 */
		@Expose
		private String exchangePoint;

		@Expose
		private String salesCount;

		@Expose
		private String exchangeCount;

		/**
		 * This is a nested bean rather than a String, so Gson fills it from the extraRes JSON
		 * object, as in the sample.
		 */
		@Expose
		private ExtraResBean extraRes;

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

		public String getSalesCount() {
			return salesCount;
		}

		public void setSalesCount(String salesCount) {
			this.salesCount = salesCount;
		}

		public String getExchangeCount() {
			return exchangeCount;
		}

		public void setExchangeCount(String exchangeCount) {
			this.exchangeCount = exchangeCount;
		}

		public ExtraResBean getExtraRes() {
			return extraRes;
		}

		public void setExtraRes(ExtraResBean extraRes) {
			this.extraRes = extraRes;
		}

		/**
		 * Activity details attached to one product. In the sample, all three time fields are null,
		 * so readers must handle null before using them.
		 */
		public static class ExtraResBean {
			/**
			 * actType : 1
			 * actId : activityId
			 * actStatus : 1
			 * groupId : groupId
			 * actStartTime : null
			 * actEndTime : null
			 * serverTime : null
			 * isCrossBorder : 0
			 * mountTermCode : mountTermCode
			 */
			@Expose
			private String actType;

			@Expose
			private String actId;

			@Expose
			private String actStatus;

			@Expose
			private String groupId;

			@Expose
			private String actStartTime;

			@Expose
			private String actEndTime;

			/**
			 * serverTime sits beside actStartTime and actEndTime, all Strings, so relating the
			 * three needs parsing first.
			 */
			@Expose
			private String serverTime;

			/**
			 * isCrossBorder is a text flag ("0" in the sample), not a boolean.
			 */
			@Expose
			private String isCrossBorder;

			@Expose
			private String mountTermCode;

			/**
			 * assisAccount is not among the sample keys above, and it stays null whenever the JSON
			 * lacks it.
			 */
			@Expose
			private String assisAccount;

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

			public String getAssisAccount() {
				return assisAccount;
			}

			public void setAssisAccount(String assisAccount) {
				this.assisAccount = assisAccount;
			}
		}
	}




}
