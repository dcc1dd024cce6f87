/*
 * Keeps one shared, lazily created record of what the user has entered while registering a card or
 * exchanging a product, plus a type code saying which flow led here. getInstance builds it with
 * type -1 and every string empty, and callers then fill it in through the setters. The
 * isAlreadyInput checks use TextUtils.isEmpty, so a field counts as entered only when it is
 * neither null nor empty. clearData only drops the static reference: the next getInstance returns
 * a new blank record, but code still holding the old object keeps reading its values.
 */
package com.lanritia.android.member.global;

import android.text.TextUtils;

/**
 * 功能描述: 单例 注册／兑换产品时 所需的部分数据 <br>
 */
public class ExcOrRegData {

	/**
	 * Type codes stored in type to tell which flow is using the record; they are plain ints, and
	 * nothing here checks that type holds one of them.
	 */
	public static final int TO_REG_CARD = 2;
	public static final int TO_BUY_PRODUCT = 4;
	public static final int TO_VER_TEMINAL_CODE = 3;
	public static final int TO_CHECK_ORDER_POINT = 6;
	public static final int TO_REG_CARD_NEAR = 7; // 由附近卡的注卡页面走入
	public static int TO_REG_POINT = 1;
	public static final int TO_BOOKMARK = 5;
	public static final int TO_TRACE_PRODUCT = 39; // 防伪验证跟踪
	public static final int CAPTURE_AGAIN = 38; // 再次扫码

	private static ExcOrRegData instance = null;

	private int type;
	private String mobile;
	private String phone;
	private String antiFakeCode;
	private String serialNum; // 产品序列号
	private String exchangeCode;
	private String tradepwd;
	private String customCode;
	private String orderCode;

	public ExcOrRegData(int type, String mobile, String phone,
			String antiFakeCode, String serialNum, String exchangeCode,
			String tradepwd, String customCode, String orderCode) {
		super();
		this.type = type;
		this.mobile = mobile;
		this.phone = phone;
		this.antiFakeCode = antiFakeCode;
		this.serialNum = serialNum;
		this.exchangeCode = exchangeCode;
		this.tradepwd = tradepwd;
		this.customCode = customCode;
		this.orderCode = orderCode;
	}

	public synchronized static ExcOrRegData getInstance() {
		if (instance == null) {
			// -1 matches none of the type codes' starting values, so it reads as no flow chosen
			// yet; strings start empty rather than null, so getters return "" until set.
			instance = new ExcOrRegData(-1, "", "", "", "", "", "", "", "");
		}
		return instance;
	}

	public void clearData() {
		// Only the static reference is cleared, so a caller must call getInstance again to see
		// blank fields; the new object also brings isNeedInputSerialNumNow back to its default
		// false.
		instance = null;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAntiFakeCode() {
		return antiFakeCode;
	}

	public void setAntiFakeCode(String antiFakeCode) {
		this.antiFakeCode = antiFakeCode;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getCustomCode() {
		return customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getTradepwd() {
		return tradepwd;
	}

	public void setTradepwd(String tradepwd) {
		this.tradepwd = tradepwd;
	}

	public String getSerialNum() {
		return this.serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public boolean isAlreadyInputExchangeCode() {

		return !TextUtils.isEmpty(this.exchangeCode);
	}

	public boolean isAlreadyInputTradePwd() {

		return !TextUtils.isEmpty(this.tradepwd);

	}

	public boolean isAlreadyInputAntiFakeCode() {
		return !TextUtils.isEmpty(this.antiFakeCode);

	}

	public boolean isAlreadyInputSerialNum() {
		return !TextUtils.isEmpty(this.serialNum);
	}

	/**
	 * Not set by the constructor, so it starts false and changes only through its setter or a
	 * fresh instance.
	 */
	private boolean isNeedInputSerialNumNow = false; // 是否控制现在就输入产品序列号功能

	public boolean isNeedInputSerialNumNow() {
		return isNeedInputSerialNumNow;
	}

	public void setNeedInputSerialNumNow(boolean isNeedInputSerialNumNow) {
		this.isNeedInputSerialNumNow = isNeedInputSerialNumNow;
	}

	@Override
	public String toString() {
		// Lists all nine constructor fields in declaration order but leaves out the serial-number
		// flag.
		return "ExcOrRegData [type=" + type + ", mobile=" + mobile + ", phone="
				+ phone + ", antiFakeCode=" + antiFakeCode + ", serialNum="
				+ serialNum + ", exchangeCode=" + exchangeCode + ", tradepwd="
				+ tradepwd + ", customCode=" + customCode + ", orderCode="
				+ orderCode + "]";
	}
}
