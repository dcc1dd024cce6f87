/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.lanritia.android.member.bean.mothershop;

public class ProdBeanSingle {
}
