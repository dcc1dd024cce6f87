/*
 * Lists the user's saved delivery addresses and returns the chosen position to the caller as extra
 * "index" with result code 190001. Addresses come from the list cached in UserInfo; when the
 * caller passes 190005 or the cache is empty, a GetRecptAddressTask fetches them instead. Results
 * from screens it starts (result codes 190002, 190003, 190004) refresh the adapter and list
 * height, or close this screen with a result. The list is sized to its full content, so
 * setListViewHeight is rerun whenever the cached rows change.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.ViewGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;
import com.lanritia.android.member.global.BasicApplication;

public class OrderAddressActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private RelativeLayout layout;
	private Button addAddressButton;
	ListView addressList;
	
	TextView emptyView;
	
	BaseRes baseResponse;
	GetRecptAddressRes addressListRes;
	BaseRes addressResponse;

	/**
	 * Created lazily by showAddressList or onActivityResult; null until the cache has addresses or
	 * a result arrives.
	 */
	TakeGoodsAddressAdapter adapter;
	private Context context;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.mothershop_take_goods_listview);
		inflater = LayoutInflater.from(this);
		setTitleText("选择收货地址");
		context = this;
		initViews();
		loadAddresses();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();		
	}

	private void bindListeners() {
		addAddressButton.setOnClickListener(this);
	}
	
	private void loadAddresses() {
		// The caller's "FromUserAccountProfileToTakeGoodsAddress" extra: 190005 always refetches,
		// while any other value, or 0 when it is missing, shows the cached list.
		int fromCode = this.getIntent().getIntExtra("FromUserAccountProfileToTakeGoodsAddress", 0);
		if (fromCode == 190005) {//重新请求
			requestAddresses();
		} else {//从本地读取
			showAddressList();
			if (adapter!=null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null or empty cache falls back to a network request, so an empty cached list is never
	 * shown here.
	 */
	final void showAddressList() {
		if (UserInfo.getInstance(getApplicationContext())
				.getRecptAddrResBeanList() != null
				&& UserInfo.getInstance(getApplicationContext())
						.getRecptAddrResBeanList().size() > 0) {
			adapter = new TakeGoodsAddressAdapter(this);
			// Height is computed from the adapter before it is attached to the list.
			setListViewHeight(addressList, adapter);
			addressList.setAdapter(adapter);
		} else {
			requestAddresses();
		}

	}

	private void initViews() {
		
		addressList = (ListView) findViewById(R.id.listView_take_goods_address);
		emptyView = (TextView)findViewById(android.R.id.empty);
		addressList.setEmptyView(emptyView);
		// With no divider drawable, getDividerHeight() returns 0, so setListViewHeight adds
		// nothing for gaps in this list.
		addressList.setDivider(null);
		addAddressButton = (Button) findViewById(R.id.button_add_address);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.button_add_address:
			Intent intent = new Intent(this, AddOrEditAddressActivity.class);
			startActivityForResult(intent,
					190003);
			break;

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cases are chosen by result code; requestCode is looked at only inside 190004.
		switch (resultCode) {
		case 190002:
			if (adapter == null) {
				adapter = new TakeGoodsAddressAdapter(this);
				addressList.setAdapter(adapter);
			}
			setListViewHeight(addressList, adapter);
			adapter.notifyDataSetChanged();
			break;
		// After a new address is added, the list is refreshed and the screen closes at once,
		// returning position 0 with 190001; a newly made adapter is not attached to the list in
		// this case.
		case 190003:
			if (adapter == null) {
				adapter = new TakeGoodsAddressAdapter(this);
			}
			setListViewHeight(addressList, adapter);
			adapter.notifyDataSetChanged();
			
			Intent selectIntent = getIntent();
			selectIntent.putExtra("index", 0);
			setResult(190001, selectIntent);
			finish();
			break;
			
		case 190004:
			if (requestCode == 190005) {//用户中心 修改 地址
				if (adapter == null) {
					adapter = new TakeGoodsAddressAdapter(this);
					addressList.setAdapter(adapter);
				}
				setListViewHeight(addressList, adapter);
				adapter.notifyDataSetChanged();
				
			} else {
				// Any other request passes 190004 back to the caller without data and closes.
				setResult(190004);
				finish();
			}
			break;
		}

	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// The title's left button opens the address manager (request 190002) instead of closing
		// this screen.
		Intent intent = new Intent(this, UserAddressManagerActivity.class);
		startActivityForResult(intent,
				190002);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
		
		// The caller's own intent is reused as the result, so its original extras go back along
		// with "index".
		Intent newIntent = getIntent();
		newIntent.putExtra("index", index);
		setResult(190001, newIntent);
		finish();
	}
	
	/**
	 * Clears the default flag on every cached address, then sets it on position index; an index
	 * outside the list throws IndexOutOfBoundsException after the clearing loop has already run,
	 * and the cached list must not be null.
	 */
	public static void setDefaultAddressIndex(int index) {
		for (int i = 0; i < UserInfo
				.getInstance(BasicApplication.getInstance().getApplicationContext())
				.getRecptAddrResBeanList().size(); i++) {
			UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext())
					.getRecptAddrResBeanList().get(i)
					.setIsDefAddr("0");
		}
		UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext())
				.getRecptAddrResBeanList().get(index)
				.setIsDefAddr("1");
	}
	
	private void setDefaultAddress(int index) {
		// Sends the chosen address's id to the server through SetDefaultAddressTask, which also
		// receives the index.
		UpdateDefaultGoodsAddressReq addrReq = new UpdateDefaultGoodsAddressReq();
		addrReq.setAddrId(UserInfo.getInstance(getApplicationContext())
				.getRecptAddrResBeanList().get(index).getAddrId());
		new SetDefaultAddressTask(this, this, index)
				.execute(new BaseReq[] { addrReq });

	}

	public void goBack() {
		finish();
	}

	/**
	 * 让列表按内容撑开高度(列表放在可滚动的页面中时需要)
	 */
	final void setListViewHeight(ListView listView, TakeGoodsAddressAdapter listAdapter) {
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Each row is built fresh (convertView null) and measured with 0 specs, which mean
			// UNSPECIFIED, so it takes its natural height.
			View item = listAdapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n-1 gaps; e.g. 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364,
		// and an empty adapter gives 0 because max clamps the gap count.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
	
	@Override
	public void onBackPressed() {
			// Closes through goBack() without calling super.onBackPressed().
			goBack();
	}

	private void requestAddresses() {
		GetRecptAddressReq addrReq = new GetRecptAddressReq();
		fetchAddresses(addrReq);
	}

	private void fetchAddresses(GetRecptAddressReq addrReq) {
		new GetRecptAddressTask(this, this).execute(new BaseReq[] { addrReq });
	}
		
	/**
	 * Joins province, city, district and street in that order with no separators, skipping empty
	 * parts; e.g. "P", an empty city, "D" and "12 Road" give "PD12 Road".
	 */
	public static String formatAddress(RecptAddrResBean bean) {
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(bean.getProvName())){
			sb.append(bean.getProvName());
		}
		if(!TextUtils.isEmpty(bean.getCityName())){
			sb.append(bean.getCityName());
		}
		if(!TextUtils.isEmpty(bean.getDistrictName())){
			sb.append(bean.getDistrictName());
		}
		if(!TextUtils.isEmpty(bean.getAddr())){
			sb.append(bean.getAddr());
		}
		return sb.toString();
	}

	static class AccessConstructorTag {
	}
}
