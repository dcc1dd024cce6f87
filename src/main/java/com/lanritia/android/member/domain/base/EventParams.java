/*
 * Event carrier fixed at construction; the one-argument constructor leaves obj null, and getObj
 * returns Object for the receiver to cast.
 */
package com.lanritia.android.member.domain.base;

/**
 * EventBus事件：type区分事件，obj为附带数据
 */
public class EventParams {
	private int type;
	private Object obj;

	public EventParams(int type) {
		this.type = type;
	}

	public EventParams(int type, Object obj) {
		this.type = type;
		this.obj = obj;
	}

	public int getType() {
		return type;
	}

	public Object getObj() {
		return obj;
	}
}
