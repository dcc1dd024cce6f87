/*
 * Mirrors a shop header checkbox into the shop's selectAll flag and leaves the products alone;
 * ShopCarAdapter.selectAllProducts updates them from that flag on click.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.CompoundButton;

import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;

/**
 * 选中全部
 * 
 */
class ShopCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ShopCarAdapter adapter;
    final Y_ShopCar_new carNew;

    ShopCheckListener(ShopCarAdapter adapter, Y_ShopCar_new carNew) {
        this.adapter = adapter;
        this.carNew = carNew;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        carNew.setSelectAll(isChecked);
    }
}
