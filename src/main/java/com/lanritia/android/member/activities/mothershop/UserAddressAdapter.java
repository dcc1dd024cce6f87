/*
 * Supplies the receipt-address list on the address manager screen. Every call reads the shared
 * address list from the UserInfo singleton instead of keeping a copy, so notifyDataSetChanged, as
 * called after a default address is set, shows whatever that list holds at that moment. Each row
 * shows the receiver, the phone and the formatted address, plus a green or silver mark for whether
 * the address is the default. The activity's updateItemButtons sets up each row's buttons.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户地址适配器
 *
 */
class UserAddressAdapter extends BaseAdapter {
	final UserAddressManagerActivity activity;

	UserAddressAdapter(UserAddressManagerActivity activity) {
		super();
		this.activity = activity;
		// Attaching the activity's empty view means the list view shows that placeholder whenever
		// getCount returns 0.
		activity.addressListView.setEmptyView(activity.emptyView);
	}

	@Override
	public int getCount() {
		// A null address list is treated as zero rows.
		return UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList() == null ? 0
				: UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().size();
	}

	@Override
	public Object getItem(int position) {
		// When the list is null this returns a new empty list rather than null. When the list
		// exists it returns the bean at the given position.
		return UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList() == null ? new ArrayList<RecptAddrResBean>()
				: (Serializable) UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder2 holder;
		// The child views are looked up once, when a row is first inflated, and are kept in the
		// tag for later reuse.
		if (convertView == null) {
			holder = new AddressViewHolder2(activity);

			convertView = activity.inflater.inflate(R.layout.mothershop_take_goods_address_manager_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.textView_province);
			holder.priceView = (TextView) convertView.findViewById(R.id.textView_take_goods_address);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_selected);
			holder.rightButton = (Button) convertView.findViewById(R.id.button_set_address);
			holder.leftButton = (Button) convertView.findViewById(R.id.button_del_address);
			holder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_recevie_goods_address);
			holder.rootView = convertView.findViewById(R.id.view_transparent);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_operate_button);
			// The operate-button area is hidden only when a row is first created. A recycled row
			// keeps whatever state it had.
			holder.detailLayout.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder2) convertView.getTag();
		}

		holder.nameView.setText(UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position).getReceiver());
		// timeView shows the receiver's phone and priceView shows the formatted address, whatever
		// their names suggest.
		holder.timeView.setText(UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position).getRecePhone());
		holder.priceView.setText(OrderAddressActivity.formatAddress(UserInfo.getInstance(activity.getApplicationContext())
				.getRecptAddrResBeanList().get(position)));

		// This runs before the default mark is set, and once for every bind, so the buttons follow
		// the current position even on a recycled row.
		activity.updateItemButtons(holder, position);
		// An address is treated as the default only when its flag equals "1". The flag must be
		// non-null, because equals is called on it.
		if (UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position).getIsDefAddr().equals("1")) {
			holder.imageView.setImageResource(R.drawable.sign_green_bingo);
		} else {
			holder.imageView.setImageResource(R.drawable.sign_silver_bingo);
		}
		return convertView;
	}

}
