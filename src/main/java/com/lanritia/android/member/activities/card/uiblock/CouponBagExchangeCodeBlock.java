/*
 * Wraps a view as a UI block that binds no data and only routes a tap through the
 * MotherShopHomeController singleton. getView returns null, so callers keep the view themselves.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class CouponBagExchangeCodeBlock implements UiBlockContent {

	private static final String TAG = "U_CardCouponBagExchangeCodeBlock";
	Context context;

	public CouponBagExchangeCodeBlock(final View v) {
		// 模块整体view
		view = v;
		context = v.getContext();

		// A tap opens the exchange code (小票) page.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MotherShopHomeController.getInstance(context).openMemberCardXiaoPiao();
			}
		});
	}

	/**
	 * 模块整体view
	 */
	private View view;

	/**
	 * An unchecked cast whose type T comes from the caller, so a wrong type fails only where the
	 * result is used.
	 */
	private <T extends View> T findViewById(int id) {
		return (T) view.findViewById(id);
	}

	@Override
	public <T> void bindData(T t) {
	}


	@Override
	@Deprecated
	public View getView() {
		return null;
	}

}
