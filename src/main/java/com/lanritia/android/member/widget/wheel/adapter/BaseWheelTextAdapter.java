/*
 * Builds wheel item views and fills them with text from getItemText, so subclasses supply only the
 * text and the count. WheelView calls getItem for real slots and getEmptyItem for blank slots.
 * Both use newItemView, so they share one layout and one height. WheelView also registers its
 * observer here, which lets notifyDataChanged make the wheel clamp its current item and rebuild.
 */
package com.lanritia.android.member.widget.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的文字项适配器：每项按 itemResource 布局生成（0 时是一个 TextView），
 * 文字由 getItemText 给出，写入 itemTextResource 指定的 TextView（0 时写入项本身，若它是 TextView）。
 */
public abstract class BaseWheelTextAdapter implements WheelViewAdapter {

	protected final Context context;
	private final int itemResource;
	private final int itemTextResource;
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected BaseWheelTextAdapter(Context context) {
		this(context, 0, 0);
	}

	protected BaseWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	/** 第 index 项的文字 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		return getItemView(index, convertView, parent);
	}

	public View getItemView(int index, View cachedView, ViewGroup parent) {
		View view = cachedView != null ? cachedView : newItemView(parent);
		// If the id is not found, or no id is given and the view is not a TextView, the item is
		// returned without text.
		TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource)
				: (view instanceof TextView ? (TextView) view : null);
		if (textView != null) {
			textView.setText(getItemText(index));
		}
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return convertView != null ? convertView : newItemView(parent);
	}

	private View newItemView(ViewGroup parent) {
		if (itemResource != 0) {
			// With attachToRoot false the parent supplies only layout params, and WheelView adds
			// the view itself.
			return LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		// The size is 18 sp, while the padding below is in raw pixels.
		textView.setTextSize(18);
		textView.setPadding(0, 12, 0, 12);
		return textView;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/** 数据变了，通知滚轮重画 */
	public void notifyDataChanged() {
		for (DataSetObserver observer : observers) {
			observer.onChanged();
		}
	}
}
