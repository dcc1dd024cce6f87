/*
 * Feeds the city picker ListView from a list of CityEntry objects, reusing row views through a
 * CityViewHolder kept in each view's tag. A row shows its group letter as a header only when that
 * letter differs from the row above, so each run of same-letter cities gets one header.
 */
package com.lanritia.android.member.city;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<CityEntry> cities = null;

	public CityListAdapter(final Activity activity, final List<CityEntry> cities) {
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityViewHolder viewHolder;
		// A new row is inflated and its two text views are looked up once. Recycled rows reuse the
		// holder stored in their tag, which avoids repeated findViewById calls while scrolling.
		if (null == convertView) {
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.city_item, null);
			viewHolder = new CityViewHolder(CityListAdapter.this);
			viewHolder.alphaView = (TextView) convertView
					.findViewById(R.id.alpha);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(cities.get(position).getCityName());

		String currentStr = cities.get(position).getLetter();
		// Position 0 has no row above, so it is compared with a single space. Any letter other
		// than a space differs, so the first row gets a header. Example: letters A, A, B show
		// headers at positions 0 and 2 only.
		String previewStr = (position - 1) >= 0 ? cities.get(position - 1)
				.getLetter() : " ";
		if (!previewStr.equals(currentStr)) {
			viewHolder.alphaView.setVisibility(View.VISIBLE);
			viewHolder.alphaView.setText(currentStr);
		} else {
			// GONE rather than INVISIBLE, so a recycled row that had a header earlier takes up no
			// header space now.
			viewHolder.alphaView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
