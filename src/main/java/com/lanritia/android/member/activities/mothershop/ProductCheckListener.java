/*
 * Reacts to a product row's checkbox by copying the new state onto the product and keeping the
 * activity's select-all flag and bottom-bar checkbox in step. It then recomputes the shop's
 * all-selected flag and refreshes the bottom bar.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.CompoundButton;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.orderhelper.CartHelper;

/**
 * 商品选中listener
 * 
 */

class ProductCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ShopCarAdapter adapter;
    final Y_Product product;
    final Y_ShopCar_new carNew;

    ProductCheckListener(ShopCarAdapter adapter, Y_Product product, Y_ShopCar_new carNew) {
        this.adapter = adapter;
        this.product = product;
        this.carNew = carNew;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        product.setSelect(isChecked);
        // Unchecking any one product means the cart cannot be fully selected, so select-all is
        // cleared at once; checking one sets it only when CartHelper.isAllSelected accepts the
        // whole shopCarList.
        if (!isChecked) {
            adapter.activity.bottomBar.setChecked(false);
            adapter.activity.selectAll = false;
        } else {
            if (CartHelper.isAllSelected(adapter.activity.shopCarList)) {
                adapter.activity.bottomBar.setChecked(true);
                adapter.activity.selectAll = true;
            }
        }
        adapter.refreshSelectAll(carNew);
        adapter.activity.refreshBottomBar();
    }
}
