/*
 * Wheel items from an array: the count is the array's length and each item's text is
 * String.valueOf of its element, so a null element shows as "null".
 */
package com.lanritia.android.member.widget.wheel.adapter;

import android.content.Context;

/**
 * 数组项
 */
public class ArrayWheelAdapter<T> extends BaseWheelTextAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
