/*
 * Adapts the receiving-address list held in the UserInfo singleton to OrderAddressActivity's
 * ListView. Every call reads the list from UserInfo again, so when the list changes a
 * notifyDataSetChanged, as SetDefaultAddressTask calls, is enough to redraw. getView reuses rows
 * through AddressViewHolder, highlights the default address, and sets two listeners on each row.
 * The edit icon opens AddOrEditAddressActivity for that entry, and tapping the row returns its
 * index to the caller and closes the activity.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import android.content.Intent;
import android.os.Bundle;

/**
 * 收货地址adapter
 */
class TakeGoodsAddressAdapter extends BaseAdapter {
	final OrderAddressActivity activity;
	/**
	 * The ListView shows the empty view only while getCount() is 0.
	 */
	TakeGoodsAddressAdapter(OrderAddressActivity act) {
		this.activity = act;
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.addressList.setEmptyView(activity.emptyView);
	}

	@Override
	public int getCount() {
		// The list must already be in UserInfo, as GetRecptAddressTask stores it before the list
		// is shown.
		return UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().size();
	}

	@Override
	public Object getItem(int position) {
		return UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AddressViewHolder holder;
		// Inflation and the view lookups happen only for new rows; recycled rows carry their
		// holder as the tag.
		if (convertView == null) {
			holder = new AddressViewHolder(this);
			convertView = activity.inflater.inflate(R.layout.mothershop_take_goods_address_item, null);

			holder.nameText = (TextView) convertView.findViewById(R.id.textView_name);
			holder.provinceText = (TextView) convertView.findViewById(R.id.textView_province);
			holder.addressText = (TextView) convertView.findViewById(R.id.textView_take_goods_address);
			holder.updateIcon = (ImageView) convertView.findViewById(R.id.imageView_update_icon);
			holder.defaultTag = (TextView) convertView.findViewById(R.id.textView_default_tag);
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_left);
			holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_main);
			holder.dividerLine = convertView.findViewById(R.id.view_line1);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		// 分割线
		if (0 == position) {
			// The first row hides its divider, and rows from 1 on show it.
			holder.dividerLine.setVisibility(View.GONE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}

		// 默认地址
		if (UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position).getIsDefAddr().equals("1")) {
			// Default address (isDefAddr "1"): all three texts use b17_new and the tag shows.
			// Other rows use b3_new for name and phone and b4_new for the address. Both branches
			// set every property because rows are recycled.
			holder.nameText.setTextColor(activity.getResources().getColor(R.color.b17_new));
			holder.provinceText.setTextColor(activity.getResources().getColor(R.color.b17_new));
			holder.addressText.setTextColor(activity.getResources().getColor(R.color.b17_new));
			holder.defaultTag.setVisibility(View.VISIBLE);
		} else {
			holder.nameText.setTextColor(activity.getResources().getColor(R.color.b3_new));
			holder.provinceText.setTextColor(activity.getResources().getColor(R.color.b3_new));
			holder.addressText.setTextColor(activity.getResources().getColor(R.color.b4_new));
			holder.defaultTag.setVisibility(View.GONE);
		}

		holder.nameText.setText(UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position).getReceiver());
		// provinceText is filled with the receiver's phone number.
		holder.provinceText.setText(UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList().get(position).getRecePhone());
		holder.addressText.setText(OrderAddressActivity.formatAddress(UserInfo.getInstance(activity.getApplicationContext()).getRecptAddrResBeanList()
				.get(position)));

		// 监听事件
		holder.updateIcon.setOnClickListener(new EditAddressClickListener(this, position));
		// New listeners are made on each bind, so a recycled row acts on its current position.
		holder.leftLayout.setOnClickListener(new SelectAddressClickListener(this, position));

		return convertView;
	}

	/**
	 * Opens AddOrEditAddressActivity for one row with request code 190003. The address bean goes
	 * inside a Bundle under "recptAddrResBeanBundle", and its position goes in as "indexToUpdate".
	 */
	static class EditAddressClickListener implements View.OnClickListener {

		EditAddressClickListener(TakeGoodsAddressAdapter addressAdapter, int row) {
	        super();
	        adapter = addressAdapter;
	        position = row;
	    }

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.activity, AddOrEditAddressActivity.class);
			RecptAddrResBean bean = UserInfo.getInstance(
					adapter.activity.getApplicationContext()).getRecptAddrResBeanList()
					.get(position);

			Bundle bundle = new Bundle();
			bundle.putSerializable("recptAddrResBean", bean);
			intent.putExtra("recptAddrResBeanBundle", bundle);
			intent.putExtra("indexToUpdate", position);
			adapter.activity.startActivityForResult(intent,
					190003);

		}

		final TakeGoodsAddressAdapter adapter;
		final int position;
	}

	/**
	 * Returns the tapped row's index to whoever started OrderAddressActivity by adding "index" to
	 * the activity's own launching intent and finishing.
	 */
	static class SelectAddressClickListener implements View.OnClickListener {

		SelectAddressClickListener(TakeGoodsAddressAdapter addressAdapter, int row) {
	        super();
	        adapter = addressAdapter;
	        position = row;
	    }

		@Override
		public void onClick(View view) {
			Intent newIntent = adapter.activity
					.getIntent();
			newIntent.putExtra("index", position);
			// 190001 is a custom result code rather than RESULT_OK, so the caller must check for
			// this value.
			adapter.activity.setResult(190001, newIntent);
			adapter.activity.finish();
		}

		final TakeGoodsAddressAdapter adapter;
		final int position;
	}
}
