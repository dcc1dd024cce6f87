/*
 * Feeds a list view with one row per entry of the activity's payTypes list. Each row shows the
 * entry's icon and name and a radio button that is checked only when the entry's code matches the
 * activity's selectedPayType. Both the count and the items are read from the activity on every
 * call, so after the activity changes its selection it needs to refresh the list for the radio
 * buttons to update.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.bean.PayType;

class PayTypeListAdapter extends BaseAdapter {
	final SubmitOrderChoosePayTypeActivity activity;

	PayTypeListAdapter(SubmitOrderChoosePayTypeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The activity's payTypes list must be non-null here; it is read without any check.
		return activity.payTypes.size();
	}

	@Override
	public Object getItem(int position) {
		// The entries must be PayType objects, because getView casts the result to that type.
		return activity.payTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no row view is ever
		// reused.
		View view = LayoutInflater.from(activity.context).inflate(R.layout.submit_order_pay_type_item, null);
		PayType payType = (PayType) getItem(position);
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_pay_type_icon);
		iconView.setBackgroundResource(payType.getIconResId());
		TextView nameView = (TextView) view.findViewById(R.id.tv_pay_type_name);
		nameView.setText(payType.getName());
		RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_checked);
		// selectedPayType must be non-null, since equals is called on it directly. Comparing it
		// against the code, rather than the other way round, lets a null code simply leave the
		// button unchecked.
		if (activity.selectedPayType.equals(payType.getCode())) {
			radioButton.setChecked(true);
		} else {
			radioButton.setChecked(false);
		}
		// The row's tag holds its PayType, so any code that is handed the view can get back the
		// entry it shows.
		view.setTag(payType);
		return view;
	}

}
