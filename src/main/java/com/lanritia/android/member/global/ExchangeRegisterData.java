/*
 * Holds the state of one exchange or registration flow: a type code, contact numbers, several
 * codes, a trade password and a confirmed flag. Callers share one object through getInstance,
 * which creates it lazily with type -1 and empty strings. Callers then fill it with setters and
 * test fields with the has methods. clearInstance drops the shared reference, so the next
 * getInstance starts again from defaults.
 */
package com.lanritia.android.member.global;

import android.text.TextUtils;

/**
 * 公共兑换和注册流程信息类
 */
public class ExchangeRegisterData {
	/**
	 * Named codes for the type field; the field comment gives their meanings, and -1 is the
	 * unknown value that getInstance sets.
	 */
	public static final int type2 = 2;
	public static final int type3 = 3;
	public static final int type7 = 7;
	public static final int type4 = 4;
	public static final int type5 = 5;
	public static final int type6 = 6;
	public static final int type39 = 39;
	public static final int type38 = 38;
	/**
	 * Unlike the constants above, this is not final, so any code can reassign it at run time.
	 */
	public static int defaultType = 1;
	/**
	 * -1:未知; 2：不弹领取框; 3：弹领取框; 7：不弹领取框，没有交易密码直接注册; 4：自动激活免领取注册;
	 * 5:无会员ID,无防伪码，第三方领取码领用;
	 * 6:无会员ID，有防伪码，第三方领取码领用
	 * 38 ：防伪码参加一般的活动，然后跟妈妈知道的合并，不需要注册
	 * 39:防伪码直接进入妈妈知道，不需要红包帐户,母婴室推荐码领红包流程，第三方领取码
	 * */
	private int type;
	/** 会员手机 */
	private String mobile;
	/** 会员电话 */
	private String phone;
	/** 防伪码 */
	private String antiFakeCode; // 如果是防伪码，则此字段存防伪码
	private String serialNum;
	private String exchangeCode;
	private String tradePwd;
	private String customCode;
	private String orderCode;
	/**
	 * 确认 领取码, true:正式兑换流程, false:试一试流程
	 */
	private boolean confirmed = false;

	/**
	 * The object that getInstance hands out; it is null until the first call and again after
	 * clearInstance.
	 */
	private static ExchangeRegisterData instance = null;

	/**
	 * Public, so objects apart from the shared one can be built. confirmed is not a parameter and
	 * starts false.
	 */
	public ExchangeRegisterData(int type, String mobile, String phone, String antiFakeCode, String serialNum, String exchangeCode, String tradePwd, String customCode, String orderCode) {
		this.type = type;
		this.mobile = mobile;
		this.phone = phone;
		this.antiFakeCode = antiFakeCode;
		this.serialNum = serialNum;
		this.exchangeCode = exchangeCode;
		this.tradePwd = tradePwd;
		this.customCode = customCode;
		this.orderCode = orderCode;
	}

	public static synchronized ExchangeRegisterData getInstance() {
		if (null == instance) {
			// With every string empty, each has method returns false until a setter fills that
			// field.
			instance = new ExchangeRegisterData(-1, "", "", "", "", "", "", "", "");
		}
		return instance;
	}

	public void clearInstance() {
		// Only the static reference is cleared; this object keeps its fields. A caller still
		// holding it sees the old data, while the next getInstance builds a fresh default object.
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

	public String getTradePwd() {
		return tradePwd;
	}

	public void setTradePwd(String tradepwd) {
		this.tradePwd = tradepwd;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public boolean hasExchangeCode() {
		// TextUtils.isEmpty treats null and a zero-length string alike, so setExchangeCode(null)
		// and setExchangeCode("") both make this false. A string of spaces counts as present.
		return !TextUtils.isEmpty(exchangeCode);
	}

	public boolean hasTradePwd() {
		return !TextUtils.isEmpty(tradePwd);
	}

	public boolean hasAntiFakeCode() {
		return !TextUtils.isEmpty(antiFakeCode);
	}

	public boolean hasSerialNum() {
		return !TextUtils.isEmpty(serialNum);
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	@Override
	public String toString() {
		// Prints all nine constructor fields in order under the label ExcOrRegData; confirmed is
		// not included.
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("ExcOrRegData [");
		strBuilder.append("type=");
		strBuilder.append(type);
		strBuilder.append(", mobile=");
		strBuilder.append(mobile);
		strBuilder.append(", phone=");
		strBuilder.append(phone);
		strBuilder.append(", antiFakeCode=");
		strBuilder.append(antiFakeCode);
		strBuilder.append(", serialNum=");
		strBuilder.append(serialNum);
		strBuilder.append(", exchangeCode=");
		strBuilder.append(exchangeCode);
		strBuilder.append(", tradepwd=");
		strBuilder.append(tradePwd);
		strBuilder.append(", customCode=");
		strBuilder.append(customCode);
		strBuilder.append(", orderCode=");
		strBuilder.append(orderCode);
		strBuilder.append("]");
		return strBuilder.toString();
	}

}
