/*
 * Shows three item views, the current item between its neighbours, and rebuilds them from the
 * adapter whenever the current item, the cyclic flag or the adapter data changes. Vertical drags
 * move the selection one item per item height of travel. Scroll listeners hear when dragging
 * starts and ends, and changing listeners hear each change of item. The adapter's data observer
 * keeps currentItem inside the item count.
 */
package com.lanritia.android.member.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritia.android.member.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示当前项及其上下各一项，上下拖动一项的高度切换一项。
 * 循环（cyclic）时首尾相接。
 */
public class WheelView extends LinearLayout {

	/**
	 * One slot above and one below, so rebuildItems adds three children whenever there are items.
	 */
	private static final int VISIBLE_ABOVE_BELOW = 1;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private boolean cyclic = false;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private float lastY;
	private boolean scrolling;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			int count = getItemsCount();
			// Clamps without notifying the changing listeners; for example, current 8 with the
			// count dropping to 5 gives 4. At count 0 currentItem is kept.
			if (count > 0 && currentItem >= count) {
				currentItem = count - 1;
			}
			rebuildItems();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		// Detaches the old adapter so its later notifications no longer rebuild this wheel.
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Clamps and rebuilds at once for the new adapter, or clears the views when it is null.
		dataObserver.onChanged();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wraps the index into range; with count 12, index -1 gives 11 and index 12 gives 0.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// The views are rebuilt before the listeners run, so a listener already sees the new
			// item shown.
			rebuildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		// The edge slots switch between empty items and wrapped items, so the views are rebuilt.
		rebuildItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter != null ? viewAdapter.getItemsCount() : 0;
	}

	private void rebuildItems() {
		removeAllViews();
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		for (int offset = -VISIBLE_ABOVE_BELOW; offset <= VISIBLE_ABOVE_BELOW; offset++) {
			int index = currentItem + offset;
			View item;
			if (index >= 0 && index < count) {
				// A null convertView makes the adapter create a fresh view for every slot on each
				// rebuild.
				item = viewAdapter.getItem(index, null, this);
			} else if (cyclic) {
				// With count 5, current 0 and cyclic set, the three slots show items 4, 0 and 1.
				item = viewAdapter.getItem(((index % count) + count) % count, null, this);
			} else {
				// At either end of a non-cyclic list a blank slot keeps the current item in the
				// middle.
				item = viewAdapter.getEmptyItem(null, this);
			}
			item.setAlpha(offset == 0 ? 1f : 0.4f);
			addView(item);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Taking every touch means item views never receive touch events; this view's onTouchEvent
		// handles all of them.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The step size is the first child's height, or a third of the wheel's height before any
		// child exists, and never below 1 px.
		int itemHeight = getChildCount() > 0 ? Math.max(getChildAt(0).getHeight(), 1) : Math.max(getHeight() / 3, 1);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float distance = event.getY() - lastY;
			// Makes at most one step per move event, and lastY resets only after a step, so a slow
			// drag adds up; with an item height of 60, a downward drag of 70 px selects the
			// previous item.
			if (Math.abs(distance) >= itemHeight) {
				// The start event fires only on the first step, so a tap or a short drag fires
				// neither start nor finish.
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// 向下拖动显示上一项，向上拖动显示下一项
				setCurrentItem(currentItem + (distance > 0 ? -1 : 1));
				lastY = event.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
