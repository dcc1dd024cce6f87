/*
 * Lists the receiving addresses kept in UserInfo through UserAddressAdapter and lets the user add,
 * edit, delete, or set a default. The add button and a row click both open
 * AddOrEditAddressActivity; the row click also passes the address in a bundle together with its
 * index. Delete and set-default run DeleteAddressTask and SetDefaultAddressTask3 with a request
 * carrying the address id at that position. onResume notifies the adapter so it redraws on return,
 * and leaving the screen sets result 190002.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;

/**
 * 收货地址管理：列出UserInfo中缓存的收货地址，可新增、编辑、删除和设为默认
 */
public class UserAddressManagerActivity extends BaseActivity {

	ListView addressListView;
	View emptyView;
	LayoutInflater inflater;
	UserAddressAdapter adapter;
	AddRecptAddressRes addressRes;
	BaseRes baseResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mothershop_take_goods_address_manager_listview);
		setTitleText("收货地址管理");
		inflater = LayoutInflater.from(this);
		addressListView = (ListView) findViewById(R.id.listView_take_goods_address);
		emptyView = findViewById(android.R.id.empty);
		// The activity itself is the click listener, and onClick handles the add button after the
		// base class runs.
		findViewById(R.id.button_add_address).setOnClickListener(this);
		adapter = new UserAddressAdapter(this);
		addressListView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws on every resume, including the return from the add or edit screen.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.button_add_address) {
			startActivity(new Intent(this, AddOrEditAddressActivity.class));
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Going through onBackPressed makes the left button set the same result as the system back
		// key.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed() finishes the activity.
		setResult(190002);
		super.onBackPressed();
	}

	/**
	 * 点击地址行展开或收起操作按钮；编辑、删除、设为默认作用于第position条地址
	 */
	final void updateItemButtons(final AddressViewHolder2 holder, final int position) {
		// Clicking couponLayout toggles the action row (detailLayout), e.g. VISIBLE becomes GONE,
		// and GONE or INVISIBLE becomes VISIBLE.
		holder.couponLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.detailLayout.setVisibility(holder.detailLayout.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE);
			}
		});
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserAddressManagerActivity.this, AddOrEditAddressActivity.class);
				Bundle bundle = new Bundle();
				// The address is read from UserInfo at click time, so position must still be a
				// valid index in that list; List.get throws IndexOutOfBoundsException otherwise.
				bundle.putSerializable("recptAddrResBean", address(position));
				intent.putExtra("recptAddrResBeanBundle", bundle);
				intent.putExtra("indexToUpdate", position);
				startActivity(intent);
			}
		});
		holder.leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action row is closed before the delete request starts; the task is also
				// given the position.
				holder.detailLayout.setVisibility(View.GONE);
				new DeleteAddressTask(UserAddressManagerActivity.this, UserAddressManagerActivity.this, position)
						.execute(addressReq(position));
			}
		});
		holder.rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.detailLayout.setVisibility(View.GONE);
				new SetDefaultAddressTask3(UserAddressManagerActivity.this, UserAddressManagerActivity.this, position)
						.execute(addressReq(position));
			}
		});
	}

	/**
	 * Reads UserInfo's current list on each call instead of a copy held by the activity.
	 */
	private RecptAddrResBean address(int position) {
		return UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().get(position);
	}

	/**
	 * Only the address id is set, and the delete and set-default tasks both receive this request.
	 */
	private UpdateDefaultGoodsAddressReq addressReq(int position) {
		UpdateDefaultGoodsAddressReq req = new UpdateDefaultGoodsAddressReq();
		req.setAddrId(address(position).getAddrId());
		return req;
	}
}
