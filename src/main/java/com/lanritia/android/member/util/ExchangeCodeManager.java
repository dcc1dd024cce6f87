/*
 * A lazily created, process-wide singleton that holds the source value set through setFromSource.
 */
package com.lanritia.android.member.util;

import android.content.Context;

/**
 * 兑换码状态：记录本次兑换码是从哪里发起的（1 = 小票页面）
 */
public class ExchangeCodeManager {

	private static ExchangeCodeManager instance;

	private int fromSource;

	private ExchangeCodeManager() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the Context argument
	 * is not used.
	 */
	public static synchronized ExchangeCodeManager getInstance(Context context) {
		if (instance == null) {
			instance = new ExchangeCodeManager();
		}
		return instance;
	}

	public void setFromSource(int fromSource) {
		this.fromSource = fromSource;
	}
}
