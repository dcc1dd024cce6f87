/*
 * Holds one throttle key's state: the time in milliseconds it last passed a check and the minimum
 * gap before the next one, plus the RequestThrottle that created it.
 */
package com.lanritia.android.member.http;

class ThrottleEntry{
	
	final RequestThrottle owner;
	/**
	 * 上次执行时间戳
	 */
	private long lastTime;
	
	/**
	 * 时间间隔
	 */
	private long interval;
	
	
	private String key;

	ThrottleEntry(RequestThrottle tt)
	{
		owner = tt;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}
	
	
}
