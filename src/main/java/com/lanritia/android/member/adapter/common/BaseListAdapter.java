/*
 * Generic list adapter that holds a list of items and one row layout, reuses rows through
 * ViewHolder.get, and leaves filling each row to the subclass's convert. A null item list counts
 * as empty.
 */
package com.lanritia.android.member.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T>  extends BaseAdapter {
	
	private int layoutId;
	
	protected Context context;
	
	protected List<T> items;
	
	public BaseListAdapter(Context context,List<T> items, int layoutId) {
		super();
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// A position at or past the end, or an empty or null list, gives null, so convert must
		// accept a null item; a negative position still throws.
		return this.items != null && !this.items.isEmpty() && position < this.items.size() ? this.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}
	
	/**
	 * 接口方法 主要用于完成初始化View中的数据内容
	 * @param helper 
	 * @param item 对应的model
	 */
	public abstract void convert(ViewHolder helper, T item);

	
}
