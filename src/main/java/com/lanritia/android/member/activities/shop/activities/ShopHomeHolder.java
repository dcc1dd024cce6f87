/*
 * Keeps the shop that ShopHomeActivity is showing, plus a fixed reference to that activity; the
 * shop is null until setShop is called.
 */
package com.lanritia.android.member.activities.shop.activities;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

class ShopHomeHolder {

    private Y_Shop shop;
    final ShopHomeActivity activity;
    ShopHomeHolder(ShopHomeActivity activity){
        this.activity = activity;
    }

    public Y_Shop getShop() {
        return shop;
    }

    public void setShop(Y_Shop shop) {
        this.shop = shop;
    }

}
