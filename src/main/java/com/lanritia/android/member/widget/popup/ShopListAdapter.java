/*
 * Shows the names in the popup's shops list, one TextView per row. Count and items read the list
 * live, so changes appear once the adapter is notified.
 */
package com.lanritia.android.member.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 门店选择弹窗的门店列表，每行是门店名称
 */
class ShopListAdapter extends BaseAdapter {

	private final ShopChoosePopupWindow popup;

	ShopListAdapter(ShopChoosePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public int getCount() {
		return popup.shops.size();
	}

	@Override
	public Object getItem(int position) {
		return popup.shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast to TextView, which holds because every row this adapter makes is
		// one.
		TextView view = convertView != null ? (TextView) convertView : new TextView(popup.inflater.getContext());
		view.setPadding(24, 24, 24, 24);
		view.setTextSize(16);
		view.setText(popup.shops.get(position).getName());
		return view;
	}
}
