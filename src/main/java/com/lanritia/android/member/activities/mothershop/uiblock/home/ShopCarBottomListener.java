package com.lanritia.android.member.activities.mothershop.uiblock.home;

/**
 * 购物车底部抽象方法
 */
public interface ShopCarBottomListener {
    /**
     * 更改刷新监听
     */
	public void onCheckoutRefresh();
	/**
	 * 点击结算按钮
	 */
	public void onCheckout();
}
