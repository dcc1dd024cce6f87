/*
 * Shows pickup details for a list of SKUs passed as the serializable extra "skuBeanList". The SKUs
 * are grouped by terminal code; for each group, a horizontal list of its SKUs is added, followed
 * by an address row built from the group's first SKU. Tapping an address opens ShopMapActivity
 * with that SKU's coordinates and address.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.babyshop.ShopMapActivity;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.activities.mothershop.adapter.SkuListAdapter;
import com.lanritia.android.member.widget.listview.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitOrderPickupAddressDetailsActivity extends BaseActivity {
	private List<SkuBean> skuList;
	private LinearLayout deliveryLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.submit_order_pickup_details);

		super.setTitleText("提货地址");
		loadIntent();
		initViews();
	}

	private void loadIntent(){
		Intent intent = getIntent();
		// This is an unchecked cast of the serializable extra; if the extra is missing, the
		// skuList stays null.
		skuList = (List<SkuBean>) intent
				.getSerializableExtra("skuBeanList");
	}

	private void initViews(){
		deliveryLayout = (LinearLayout) findViewById(R.id.ll_distribution);
		buildGroupViews();
	}

	private void buildGroupViews(){
		// The groups come from a HashMap, so the order in which they appear on screen does not
		// follow the order of skuList.
		Map<String, List<SkuBean>> map = groupByTemnCode();
		for(Map.Entry<String, List<SkuBean>> entry : map.entrySet()){
			List<SkuBean> list = entry.getValue();
			View listView = createListView(list);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each group's list gets a fixed height taken from R.dimen.ddiy80 instead of wrapping
			// its content.
			layoutParams.height = (int) getResources().getDimension(R.dimen.ddiy80);
			listView.setLayoutParams(layoutParams);
			deliveryLayout.addView(listView);
			// get(0) is safe because groupByTemnCode creates each list with one element already in
			// it. Only the first SKU's address is shown for the group.
			deliveryLayout.addView(createAddressView(list.get(0)));
		}
	}

	private View createAddressView(final SkuBean bean){
		View addressView;
		// An empty address adds a blank View, so no address row or map link appears for that
		// group.
		if (TextUtils.isEmpty(bean.getTemnAddr())) {
			addressView = new View(this);
		} else {
			addressView = LayoutInflater.from(this).inflate(
					R.layout.submit_order_distribution_item, null);
			LinearLayout shopAddLayout = (LinearLayout) addressView
					.findViewById(R.id.ll_shop_address);
			shopAddLayout.setVisibility(View.VISIBLE);
			shopAddLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 打开小地图
					openShopMap(bean);
				}
			});
			TextView shopAddText = (TextView) addressView
					.findViewById(R.id.tv_shop_address);
			shopAddText.setText(bean.getTemnAddr());
			shopAddText.setVisibility(View.VISIBLE);
		}
		return addressView;
	}

	private View createListView(List<SkuBean> list){
		HorizontalListView horizontalListView = new HorizontalListView(this);
		SkuListAdapter skuListAdapter = new SkuListAdapter(list);
		horizontalListView.setAdapter(skuListAdapter);
		return horizontalListView;
	}

	/**
	 * HashMap accepts a null key, so SKUs with no terminal code are collected into one group.
	 */
	private Map<String, List<SkuBean>> groupByTemnCode(){
		Map<String, List<SkuBean>> map = new HashMap<String, List<SkuBean>>();
		for(SkuBean bean : skuList){
			String temnCode = bean.getTemnCode();
			if (map.containsKey(temnCode)) {
				map.get(temnCode).add(bean);
			}else{
				List<SkuBean> tempList = new ArrayList<SkuBean>();
				tempList.add(bean);
				map.put(temnCode, tempList);
			}
		}
		return map;
	}

	private void openShopMap(SkuBean bean) {
		int[] locationArray = new int[2];
		String[] shopNameArray = new String[1];

		shopNameArray[0] = bean.getTemnAddr();
		// Coordinates are scaled to integer millionths of a degree; for example, a latitude of
		// "31.2304" becomes 31230400. The decimal places beyond the sixth are cut off by the int
		// cast.
		locationArray[0] = (int) (Double.valueOf(bean.getLatitude())*1E6);
		locationArray[1] = (int) (Double.valueOf(bean.getLongitude())*1E6);
		Intent mapIntent = new Intent(SubmitOrderPickupAddressDetailsActivity.this,
				ShopMapActivity.class);
		// The map screen receives the point as a two-element int array under "points" and the
		// address as a one-element array under "name".
		mapIntent.putExtra(
				"points",
				locationArray).putExtra("name", shopNameArray);
		startActivity(mapIntent);

	}
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

}
