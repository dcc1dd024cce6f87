/*
 * Backs a list of point-history records. Callers append pages with addItems, reset with clear, and
 * turn the trailing divider on or off with setShowDivider; getView then fills one recycled row per
 * record. The adapter never calls notifyDataSetChanged itself, so callers must do that after
 * changing the data or the divider flag.
 */
package com.lanritia.android.member.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.db.RegPointHistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录列表：每行显示积分说明、日期和积分数；全部加载完后最后一行下显示分隔线
 */
public class RegPointAdapter extends BaseAdapter {

	private final Context context;
	private final List<RegPointHistoryRecord> records = new ArrayList<RegPointHistoryRecord>();
	private boolean showDivider;

	public RegPointAdapter(Context context) {
		this.context = context;
	}

	public void addItems(List<RegPointHistoryRecord> list) {
		// A null page is ignored rather than failing.
		if (list != null) {
			records.addAll(list);
		}
	}

	public void setShowDivider(boolean showDivider) {
		this.showDivider = showDivider;
	}

	public void clear() {
		records.clear();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across clear and reload.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when there is no recycled view to reuse; every field below is
			// set again on each call, so a reused row shows no stale data.
			convertView = LayoutInflater.from(context).inflate(R.layout.regpoint_list_item2, parent, false);
		}
		RegPointHistoryRecord record = records.get(position);
		((TextView) convertView.findViewById(R.id.regact)).setText(record.getDesc());
		((TextView) convertView.findViewById(R.id.regdate)).setText(record.getPointDate());
		// Positive points get an explicit plus sign, for example 5 shows as +5, while 0 and -3
		// show as they are.
		int point = record.getPoint();
		((TextView) convertView.findViewById(R.id.regpoint)).setText(point > 0 ? "+" + point : String.valueOf(point));
		// Only the last row can show the divider, and only while showDivider is set; every other
		// row hides it with GONE, so a recycled row drops it.
		convertView.findViewById(R.id.imgV_buttom_line).setVisibility(
				showDivider && position == records.size() - 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
