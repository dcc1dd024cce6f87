package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;

/**
 * Edit-button listener for one row. It opens AddOrEditAddressActivity with request 190003, passing
 * the row's bean in a Bundle and its position as "indexToUpdate".
 */
class OrderAddressActivity$TakeGoodsAddAdapter$1 implements View.OnClickListener {
	
	OrderAddressActivity$TakeGoodsAddAdapter$1(TakeGoodsAddressAdapter takegoodsaddressadapter, int i) {
        super();
        adapter = takegoodsaddressadapter;
        position = i;
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AddOrEditAddressActivity.class);
		// position is fixed when the listener is built, so the cached list must still hold that
		// index at click time.
		RecptAddrResBean bean = (RecptAddrResBean) UserInfo.getInstance(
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
