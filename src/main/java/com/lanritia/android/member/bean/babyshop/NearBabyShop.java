/*
 * Holds one shop entry as Gson reads it. The text fields stay Strings, so callers must parse
 * distance and click count themselves. The three flags are booleans, and they stay false when the
 * JSON omits them.
 */
package com.lanritia.android.member.bean.babyshop;

import com.google.gson.annotations.Expose;

/**
 * 附近的母婴店
 */
public class NearBabyShop {

	/**
	 * 门店编码
	 */
	@Expose
	private String terminalCode;

	@Expose
	private String name;

	/**
	 * 点击人数
	 */
	@Expose
	private String snsecClickRate;

	/**
	 * 门店渠道："02"超市，"03"药店，其他为母婴店
	 */
	@Expose
	private String terminalChannelCode;

	/**
	 * 与当前位置的距离（米）
	 */
	@Expose
	private String instance;

	@Expose
	private String address;

	@Expose
	private boolean isVip;

	@Expose
	private boolean isCard;

	@Expose
	private boolean isExchange;

	public String getTerminalCode() {
		return terminalCode;
	}

	public String getName() {
		return name;
	}

	public String getSnsecClickRate() {
		return snsecClickRate;
	}

	public String getTerminalChannelCode() {
		return terminalChannelCode;
	}

	/**
	 * Returns the raw distance text. Parse it before sorting, because as Strings "850" sorts after
	 * "1200".
	 */
	public String getInstance() {
		return instance;
	}

	public String getAddress() {
		return address;
	}

	public boolean getIsVip() {
		return isVip;
	}

	public boolean getIsCard() {
		return isCard;
	}

	public boolean getIsExchange() {
		return isExchange;
	}
}
