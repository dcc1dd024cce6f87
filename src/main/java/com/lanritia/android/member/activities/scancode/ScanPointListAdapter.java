/*
 * Backs the list of ScanPointListActivity directly with the activity's orderPoints list, so count,
 * items and rows reflect whatever that list holds when the list redraws. getView reuses recycled
 * rows through a ScanPointItemHolder stored as the row's tag. It fills in the product name and
 * pending amount, then rebuilds one nested row per security code on every bind.
 */
package com.lanritia.android.member.activities.scancode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.json.OrderPointDtlResBean;
import com.lanritia.android.member.bean.mothershop.SecurityCodeResBean;

import java.util.List;

class ScanPointListAdapter extends BaseAdapter {

	/**
	 * Each getView call reassigns this to the holder of the row being bound, so it only ever
	 * refers to the most recent row.
	 */
	ScanPointItemHolder holder;

	final ScanPointListActivity activity;

	ScanPointListAdapter(ScanPointListActivity scanPointListActivity) {
		this.activity = scanPointListActivity;
	}

	@Override
	public int getCount() {
		// orderPoints must be set before the list asks for its count, or size() throws.
		return activity.orderPoints.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.orderPoints.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ScanPointItemHolder(activity);
			convertView = activity.getLayoutInflater().inflate(R.layout.point_order_list_item, null);
			holder.productNameView = (TextView) convertView.findViewById(R.id.textView_pro_name);
			holder.amountView = (TextView) convertView.findViewById(R.id.textView_pro_count);
			holder.codeLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_layout);
			holder.heightView = (TextView) convertView.findViewById(R.id.textView_height);
			holder.secondHeightView = (TextView) convertView.findViewById(R.id.textView_height2);
			holder.dividerView = convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (ScanPointItemHolder) convertView.getTag();
		}
		holder.productNameView.setText(activity.orderPoints.get(position).getPrdName());
		holder.amountView.setText(activity.orderPoints.get(position).getToExPointAmount());
		// An amount of "0" uses INVISIBLE, which hides the number but keeps its space in the
		// layout.
		if (activity.orderPoints.get(position).getToExPointAmount().equals("0")) {
			holder.amountView.setVisibility(View.INVISIBLE);
		} else {
			holder.amountView.setVisibility(View.VISIBLE);
		}

		// A recycled row still holds the code views of its previous item, so they are removed
		// before this item's codes are added.
		holder.codeLayout.removeAllViews();
		holder.codeLayout.setVisibility(View.VISIBLE);
		final List<SecurityCodeResBean> secCodes = activity.orderPoints.get(position).getSecCodes();
		if (secCodes != null && secCodes.size() > 0) {
			holder.dividerView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.GONE);
		}
		if (secCodes != null) {
			int count = secCodes.size();
			for (int i = 0; i < count; i++) {
				View view = activity.getLayoutInflater().inflate(R.layout.point_order_list_item_2, null);
				TextView procode = (TextView) view.findViewById(R.id.textView_pro_code);
				TextView result = (TextView) view.findViewById(R.id.textView_pro_result);
				TextView resultFail = (TextView) view.findViewById(R.id.textView_pro_result_fail);

				procode.setText(secCodes.get(i).getSecCode());
				// An exchange flag of "0" shows the first label, and any other value shows the
				// second.
				if (secCodes.get(i).getExchFlag().equals("0")) {
					result.setText("待审核");
				} else {
					result.setText("积分成功");
				}
				holder.codeLayout.addView(view);
			}

		}

		// Only the row at position 2 shows the second height view, and every other row hides it.
		if (position == 2) {
			holder.secondHeightView.setVisibility(View.VISIBLE);
		} else {
			holder.secondHeightView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
