package com.lanritia.android.member.global;

/**
 * 常量值
 */
public class O2OConstants {
	/**
	 * @desc :启动可选支付方式的请求码
	 */
	public static final int REQUESTCODE_TO_CHOOSE_PAYTYPES = 1000;

	/**
	 * @desc :启动可选门店的请求码
	 */
	public static final int REQUESTCODE_TO_CHOOSE_SHOPS = 1001;
	/**
	 * @sence : 活动类型代码-普通团购
	 */
	public static final String TYPECODE_GROUP_BUY = "1";
	/**
	 * @sence : 活动类型代码-DDL
	 */
	public static final String TYPECODE_DDL = "2";
	/**
	 * @sence : 活动类型代码-闪购
	 */
	public static final String TYPECODE_PRODUCT = "3";
	/**
	 * @sence : 活动类型代码-今日特价
	 */
	public static final String TYPECODE_SLEEP_TO_COMPETE = "4";

	/**
	 * @sence : Intent传递的参数名表示可选的门店
	 */
	public static final String AVALIABLE_SHOPS = "avaliable_shops";
	/**
	 * @sence : Intent传递的参数名表示已经选中的支付方式
	 */
	public static final String CHOOSED_PAY_TYPE = "Choosed_Pay_Type";
	/**
	 * @sence : Intent传递的参数名表示可选的支付方式
	 */
	public static final String AVALIABLE_PAY_TYPES = "avaliable_pay_types";
	/**
	 * @desc :Intent传递的参数名表示已经选中的门店
	 */
	public static final String CHOOSED_SHOP = "Choosed_Shop";
	/**
	 * @sence : Intent传递的参数名表示已经选中的支付方式唯一标识是DDL活动
	 */
	public static final String IS_DDL = "is_DDL";
	/**
	 * @desc :Intent传递的参数名表示选择的优惠券是否属于非官方券
	 */
	public static final String IS_NON_OFFICIAL = "is_non_official";
	/**
	 * @desc :Intent传递的参数名表示要请求的优惠券普添的约束性id字符串
	 */
	public static final String COUPON_CONSTRAINT = "coupon_constraint";

	/**
	 * @desc :门店状态
	 */
	public static String MDZT = "0";

	/**
	 * @desc :门店状态 1审核通过
	 */
	public static String SHSM = "1";

}
