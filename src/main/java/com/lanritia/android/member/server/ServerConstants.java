/*
 * Collects server-type codes and fixed service addresses. These are payment endpoints for the
 * wappay and wappay4ht paths, a Weixin base URL, the www base URL, and the default server type
 * taken from AppConstants.
 */
package com.lanritia.android.member.server;

import com.lanritia.android.member.AppConstants;

public class ServerConstants {

	/**
	 * TYPE_0 to TYPE_6 are bare codes; nothing in this class maps them to the server classes.
	 */
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_6 = 6;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;

	// 阿里支付接口URL
	public static final String ALIPAY_PAY_IP_URL = "http://203.0.113.136/alipay/wappay/pay/";
	/**
	 * Each payment path comes in three forms that differ only in host. The wappay paths end with a
	 * slash and the wappay4ht paths do not.
	 */
	public static final String ALIPAY_PAY_WWW_URL = "http://www.shop.example/alipay/wappay/pay/";
	public static final String ALIPAY_PAY_DOMAIN_URL = "http://pay.shop.example/alipay/wappay/pay/";
	public static final String ALIPAY_WAP4HT_IP_URL = "http://203.0.113.136/alipay/wappay4ht/pay";
	public static final String ALIPAY_WAP4HT_WWW_URL = "http://www.shop.example/alipay/wappay4ht/pay";
	public static final String ALIPAY_WAP4HT_DOMAIN_URL = "http://pay.shop.example/alipay/wappay4ht/pay";

	// 微信链接URL
	public static final String WEIXIN_URL = "http://weixin.shop-cn.example/";

	/**
	 * Ends with a slash, so appending a path that starts with a slash would produce a double
	 * slash.
	 */
	public static final String WWW_URL = "http://www.shop.example/";

	// 此处配置默认Domain
	public static final int DEFAULT_SERVER_TYPE = AppConstants.DEFAULT_MODE;

}
