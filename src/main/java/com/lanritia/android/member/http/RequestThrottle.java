/*
 * Rate-limits repeated requests by key: each key joined with a comparison string maps to an entry
 * recording when it last passed and its minimum gap in milliseconds, with a ReentrantLock guarding
 * the shared list.
 */
package com.lanritia.android.member.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class RequestThrottle {

	private static RequestThrottle instance;

	private List<ThrottleEntry> entries = new ArrayList<ThrottleEntry>();

	private ReentrantLock lock;

	public RequestThrottle() {
		lock = new ReentrantLock();
	}

	public static RequestThrottle getInstance() {
		if (instance == null) {
			instance = new RequestThrottle();
		}
		return instance;
	}

	public void removeEntry(String key, String compareStr) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		lock.lock();
		key = key + compareStr;
		for (ThrottleEntry entry : entries) {
			// Matches by substring, and breaking right after the remove stops the for-each
			// iterator from failing.
			if (entry.getKey().contains(key)) {
				entries.remove(entry);
				break;
			}
		}
		lock.unlock();
	}

	public void clear() {
		lock.lock();
		entries.clear();
		lock.unlock();
	}

	/**
	 * Returns true if key plus compareStr passed less than its stored interval ago, and an empty
	 * key returns false without being recorded. With interval 1000, calls at 0, 400 and 1200 give
	 * false, true, false, and only the false results update lastTime.
	 */
	public boolean checkThrottle(String key, long interval, String compareStr) {
		lock.lock();
		if (TextUtils.isEmpty(key)) {
			lock.unlock();
			return false;
		}

		key = key + compareStr;
		ThrottleEntry entry = null;
		for (ThrottleEntry e : entries) {
			if (key.equals(e.getKey())) {
				entry = e;
				break;
			}
		}

		long now = System.currentTimeMillis();
		if (entry == null) { // add
			entry = new ThrottleEntry(this);
			entry.setKey(key);
			entry.setLastTime(now);
			entry.setInterval(interval);
			entries.add(entry);
			lock.unlock();
			return false;
		} else { // check
			long delta = now - entry.getLastTime();
			if (delta < entry.getInterval()) {
				lock.unlock();
				return true;
			} else {
				entry.setLastTime(now);
				lock.unlock();
				return false;
			}
		}
	}

}
