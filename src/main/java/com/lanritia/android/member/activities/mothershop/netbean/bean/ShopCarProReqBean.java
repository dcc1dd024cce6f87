/*
 * Empty serializable type holding only a serialVersionUID.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import java.io.Serializable;

public class ShopCarProReqBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
