/*
 * Holds a terminal's name and code as Strings set by Gson, with getters only.
 */
package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;

public class ShopItem {
	@Expose
	private String terminalName;
	@Expose
	private String terminalCode;

	public String getTerminalName() {
		return terminalName;
	}

	public String getTerminalCode() {
		return terminalCode;
	}
}
