/*
 * Supplies the consecutive integers from minValue to maxValue, both included, as wheel items. Each
 * item is optionally formatted through String.format, and the adapter reports how many characters
 * the widest value needs. With no arguments, the range is 0 to 9.
 */
package com.lanritia.android.member.activities.mamacircle.widget.time;

public class NumericWheelAdapter implements WheelAdapter {

	public static final int DEFAULT_MAX = 9;
	private static final int DEFAULT_MIN = 0;
	private final int minValue;
	private final int maxValue;

	private final String format;

	public NumericWheelAdapter() {
		this(DEFAULT_MIN, DEFAULT_MAX);
	}

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		String value = null;
		if (index >= 0 && index < getItemsCount()) {
			// Item text is minValue offset by the index. For example, with a range of 5 to 10,
			// index 2 gives 7, and with format "%02d" it gives "07".
			int item = minValue + index;
			value = format != null ? String.format(format, item) : Integer.toString(item);
		}
		return value;
	}

	@Override
	public int getItemsCount() {
		// This count is inclusive of both ends, so the range 0 to 9 gives 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaxLength() {
		int maxValLength = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
		// The width comes from the larger magnitude of the two ends, plus one for a minus sign
		// when minValue is negative. For example, a range of -5 to 3 gives 1 + 1 = 2.
		return minValue < DEFAULT_MIN ? maxValLength + 1 : maxValLength;
	}
}
