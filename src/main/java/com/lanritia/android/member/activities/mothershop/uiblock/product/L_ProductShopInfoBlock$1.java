package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.view.View;

/**
 * Forwards the click to the owner's listener.onClick2(), so that listener must be set before the
 * view is clicked.
 */
class L_ProductShopInfoBlock$1
	implements View.OnClickListener
{
	final ProductShopBlock owner;
	
	L_ProductShopInfoBlock$1(ProductShopBlock productshopblock)
	{
		owner = productshopblock;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.listener.onClick2();
	}
}
