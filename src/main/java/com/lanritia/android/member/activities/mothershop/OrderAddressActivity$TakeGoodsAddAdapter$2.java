package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.view.View;

/**
 * Row-select listener. It returns this row's position as "index" with result 190001 on the
 * launching intent, then closes the picker.
 */
class OrderAddressActivity$TakeGoodsAddAdapter$2 implements View.OnClickListener {
	
	OrderAddressActivity$TakeGoodsAddAdapter$2(TakeGoodsAddressAdapter takegoodsaddressadapter, int i) {
        super();
        adapter = takegoodsaddressadapter;
        position = i;
    }
	
	@Override
	public void onClick(View view) {
		Intent newIntent = adapter.activity
				.getIntent();
		newIntent.putExtra("index", position);
		adapter.activity.setResult(190001, newIntent);
		adapter.activity.finish();
	}
	
	final TakeGoodsAddressAdapter adapter;
	final int position;
}
