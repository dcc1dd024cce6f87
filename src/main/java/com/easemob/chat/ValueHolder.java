/*
 * Generic mutable holder for one value, null until setValue is called.
 */
package com.easemob.chat;

class ValueHolder<T> {

	private T value;

	void setValue(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}
}
