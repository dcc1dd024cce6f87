/*
 * Declares a serializable order holder whose only content is the nested HtmlProduct type; the
 * outer class has no fields apart from its serialVersionUID.
 */
package com.lanritia.android.member.activities.mothershop;

import java.io.Serializable;

/**
 * H5页面提交订单时传来的订单内容(JSON)
 */
public class HtmlSubmitOrder implements Serializable {
	private static final long serialVersionUID = 1L;


	/**
	 * This item is read-only: it has no setters and no constructor with arguments, so its fields
	 * are filled by something that writes them directly, such as Gson. quantity is an int, so a
	 * non-numeric value in the JSON fails to parse. price and both point fields stay Strings for
	 * callers to parse.
	 */
	public static class HtmlProduct implements Serializable {
		private String prodId;
		private String prodName;
		private String prodDesc;
		private String prdType;
		private String price;
		private int quantity;
		private String obtainPoint;
		private String consumePoint;
		private String isExchanged;
		private String imgUrl;
		private String cartId;

		public String getProdId() {
			return prodId;
		}

		public String getProdName() {
			return prodName;
		}

		public String getProdDesc() {
			return prodDesc;
		}

		public String getPrdType() {
			return prdType;
		}

		public String getPrice() {
			return price;
		}

		public int getQuantity() {
			return quantity;
		}

		public String getObtainPoint() {
			return obtainPoint;
		}

		public String getConsumePoint() {
			return consumePoint;
		}

		public String getIsExchanged() {
			return isExchanged;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getCartId() {
			return cartId;
		}
	}
}
