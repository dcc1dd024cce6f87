/*
 * Makes the whole view a tappable entry that calls openMemberCardXiaoPiao on
 * MotherShopHomeController. update ignores its argument and getContentView returns null.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;

public class U_CardCouponBagExchangeCodeBlock implements Y_UIBlock {

	private static final String TAG = "U_CardCouponBagExchangeCodeBlock";

	private View container;
	private Context mContext;

	public U_CardCouponBagExchangeCodeBlock(View view) {
		container = view;
		mContext = view.getContext();
		// The listener is set once in the constructor, so taps work before any update.
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MotherShopHomeController.getInstance(mContext).openMemberCardXiaoPiao();
			}
		});
		
		
	}

	@Override
	public <T> void update(T t) {

	}

	@Override
	@Deprecated
	public View getContentView() {
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int resId) {
		return (T) container.findViewById(resId);
	}

}
