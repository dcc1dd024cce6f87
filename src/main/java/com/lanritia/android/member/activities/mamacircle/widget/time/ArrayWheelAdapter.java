/*
 * Adapts an array to the wheel adapter contract: each item shows as its toString, indexes outside
 * the array give null, and the item count is the array length, with NO_SELECTION as the default
 * index.
 */
package com.lanritia.android.member.activities.mamacircle.widget.time;

public class ArrayWheelAdapter<T> implements WheelAdapter {

	public static final int NO_SELECTION = -1;
	private T items[];
	private int selectedIndex;

	public ArrayWheelAdapter(T items[], int select) {
		this.items = items;
		this.selectedIndex = select;
	}

	public ArrayWheelAdapter(T items[]) {
		this(items, NO_SELECTION);
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.length)
			return items[index].toString();
		else
			return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public int getMaxLength() {
		return selectedIndex;
	}
}
