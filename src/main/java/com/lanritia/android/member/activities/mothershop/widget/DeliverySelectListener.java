/*
 * Callback that hands over a chosen QueryProdsDeliveryBean together with its display title.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import com.lanritia.android.member.activities.mamashop.domain.QueryProdsDeliveryBean;

public interface DeliverySelectListener {
	public void onDeliverySelected(QueryProdsDeliveryBean delivery, String title);
}
