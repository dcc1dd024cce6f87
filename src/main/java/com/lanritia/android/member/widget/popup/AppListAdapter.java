/*
 * Lists SharedPopupWindow.OPTIONS, building each row in code once and keeping it in the popup's
 * viewCache by position. Later calls return the cached row and ignore convertView. Each row holds
 * a mark image with the fixed id imageView1, followed by the option text.
 */
package com.lanritia.android.member.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;

/**
 * 选项弹窗的列表：每行一个选项文字和一个选中标记（imageView1）
 */
class AppListAdapter extends BaseAdapter {

	private final SharedPopupWindow popup;

	AppListAdapter(SharedPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public int getCount() {
		return SharedPopupWindow.OPTIONS.length;
	}

	@Override
	public Object getItem(int position) {
		return SharedPopupWindow.OPTIONS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because rows come from the cache instead of convertView, each position always gets the
		// same view object.
		View row = popup.viewCache.get(position);
		if (row == null) {
			LinearLayout layout = new LinearLayout(popup.activity);
			layout.setPadding(24, 24, 24, 24);
			ImageView mark = new ImageView(popup.activity);
			mark.setId(R.id.imageView1);
			mark.setImageResource(R.drawable.circle_page);
			layout.addView(mark);
			TextView text = new TextView(popup.activity);
			text.setText(SharedPopupWindow.OPTIONS[position]);
			text.setTextSize(16);
			layout.addView(text);
			row = layout;
			popup.viewCache.put(position, row);
		}
		return row;
	}
}
