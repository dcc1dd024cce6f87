/*
 * Wheel items for consecutive integers: index i shows minValue + i, so a range of 1 to 12 gives 12
 * items, with index 0 showing 1.
 */
package com.lanritia.android.member.widget.wheel.adapter;

import android.content.Context;

/**
 * min 到 max（含）的数字项，可按 format（如 "%02d"）格式化
 */
public class NumericWheelAdapter extends BaseWheelTextAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// With format "%02d", value 5 shows as "05"; String.format uses the default locale.
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
