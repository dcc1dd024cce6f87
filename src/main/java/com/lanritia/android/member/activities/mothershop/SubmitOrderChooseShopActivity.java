/*
 * Lists the shops the order can be sent to, taken from the "avaliable_shops" extra, and lets the
 * user pick one. The adapter is built around this activity; each row's ShopItemClickListener
 * returns the chosen shop through adapter.activity and closes the screen. If the list is missing
 * or empty, a toast is shown and the activity finishes.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class SubmitOrderChooseShopActivity extends BaseActivity {

	private ListView shopListView;
	ShopListAdapter shopAdapter;
	List<Y_Shop> shops;
	Y_Shop selectedShop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_order_choose_shop);

		loadIntent();
		initViews();

	}

	private void loadIntent() {
		Intent intent = getIntent();
		shops = intent.getParcelableArrayListExtra("avaliable_shops");
		selectedShop = (Y_Shop) intent.getParcelableExtra("Y_SHOP");
		// finish() does not return early, so initViews still runs after the toast in the empty
		// case.
		if (null == shops || shops.isEmpty()) {
			ToastUtil.showLongToast("无更多可选门店");
			finish();
		}
	}

	private void initViews() {
		setTitleText("选择门店");
		shopListView = (ListView) findViewById(R.id.submit_order_choose_shop_listview);
		shopAdapter = new ShopListAdapter(this);
		shopListView.setAdapter(shopAdapter);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
}
