/*
 * Binds ScanCodeListActivity's items list to menu rows, reading the list on every call instead of
 * keeping a copy. getView uses the view-holder pattern and gives the last row a blank spacer
 * instead of a divider.
 */
package com.lanritia.android.member.activities.scancode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;

class ScanCodeListAdapter extends BaseAdapter {
	final ScanCodeListActivity activity;

	ScanCodeListAdapter(ScanCodeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, and because the list is fixed the ids stay stable.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScanCodeItemHolder holder;
		// New rows are inflated and their child views cached in a ScanCodeItemHolder stored as the
		// view's tag. Recycled rows get the holder back from that tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.scan_code_list_item, null);
			holder = new ScanCodeItemHolder(activity);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.imageView_scan);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textView_scan_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.textView_scan_desc);
			holder.dividerView = convertView.findViewById(R.id.view_line);
			holder.blankView = convertView.findViewById(R.id.view_kongbai);

			convertView.setTag(holder);
		} else {
			holder = (ScanCodeItemHolder) convertView.getTag();
		}

		holder.titleView.setText(activity.items.get(position).getTitle());
		holder.descView.setText(activity.items.get(position).getDesc());
		holder.iconView
				.setImageResource(activity.items.get(position).getIconRes());

		// Both views are set in each branch because a recycled view may carry another row's state.
		// With four items, position 3 shows the blank view and positions 0 to 2 show the divider.
		if (position == getCount() - 1) {
			holder.dividerView.setVisibility(View.GONE);
			holder.blankView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.blankView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
