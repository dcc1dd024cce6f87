/*
 * Callback that hands over a chosen QueryProdsPaytypeBean along with a title.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPaytypeBean;

public interface PayTypeSelectListener {
	public void onPayTypeSelected(QueryProdsPaytypeBean payType,String title);
}
