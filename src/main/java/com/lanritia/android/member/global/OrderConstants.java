/*
 * Collects shared order-flow values: pay-type codes as strings, Intent extra keys, request codes
 * for activity results and two on/off flag strings. It holds no logic; the code that sends a key
 * or code and the code that reads it must use the same constant for the exchange to match.
 */
package com.lanritia.android.member.global;

public class OrderConstants {

	//支付方式
	public static final String PAY_TYPE_1 = "1";//支付宝快捷支付
	public static final String PAY_TYPE_2 = "2";//银联
	public static final String PAY_TYPE_3 = "3";//财付通
	public static final String PAY_TYPE_4 = "4";//支付宝
	
	//由上个界面传过来的已选支付方式
	public static final String CHOOSED_PAY_TYPE_KEY = "Choosed_Pay_Type";
	//已选的配送方式
	public static final String CHOOSED_SHOP_KEY = "Choosed_Shop";
	//可用店铺列表，用于判断拆单界面取号门店默认选中哪个
	public static final String AVAILABLE_SHOPS_KEY = "avaliable_shops";
	//可用的付款方式（预支付接口传过来）
	public static final String AVAILABLE_PAY_TYPES_KEY = "avaliable_pay_types";
	
	/**
	 * 标识是否人店智能推荐合单商品
	 */
	public static final String IS_DDL_KEY = "is_DDL";
	
	/**
	 * 优惠券限制条件
	 */
	public static final String COUPON_CONSTRAINT_KEY = "coupon_constraint";
	
	/**
	 * 是否是非正式推荐，该值为true时，不显示界面的“推荐”标签
	 */
	public static final String IS_NON_OFFICIAL_KEY = "is_non_official";
	
	//扫描选择card_id码
	public static final int REQUEST_CODE_1000 = 1000;
	/**
	 * Each request code has a different value, so a result handler can tell the returning screens
	 * apart by the code alone.
	 */
	public static final int REQUEST_CODE_1001 = 1001;
	//附加赠品界面select confirm
	public static final int REQUEST_CODE_1003 = 1003;

	// 永久新面单号界面，返回resultCode
	public static final int REQUEST_CODE_1004 = 1004;
	
	//支付宝WAP支付接口返回值
	public static final int REQUEST_CODE_1005 = 1005;
		
	/**
	 * Not final, unlike the constants above, so any code can reassign it at run time and every
	 * later reader sees the new value.
	 */
	public static String FLAG_ON ="1";
	public static String FLAG_OFF="0";
	
}
