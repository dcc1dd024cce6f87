/*
 * Shows the names from the static environments list of IPAddressChoosePopupWindow, one TextView
 * per row, created with the popup inflater's context.
 */
package com.lanritia.android.member.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 服务器选择弹窗中的环境列表，每行是环境名称
 */
class ServerListAdapter extends BaseAdapter {

	private final IPAddressChoosePopupWindow popup;

	ServerListAdapter(IPAddressChoosePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public int getCount() {
		return IPAddressChoosePopupWindow.environments.size();
	}

	@Override
	public Object getItem(int position) {
		return IPAddressChoosePopupWindow.environments.get(position);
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
		view.setText(IPAddressChoosePopupWindow.environments.get(position).getName());
		return view;
	}
}
