/*
 * Holds the codes for the two delivery modes and a formatter that rounds a distance in meters to a
 * display string. It also maps a shop level from "1" to "5" to a drawable id, and keeps static
 * lists of delivery and payment codes that are filled once when the class loads.
 */
package com.lanritia.android.member.activities.mothershop.util;

import android.text.TextUtils;

import com.lanritia.android.member.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * O2O业务逻辑常量集合
 */
public class O2OLogicUtil {

	//门店自提
	public static final String MDZT = "0";
	
	//送货上门
	public static final String SHSM = "1";
	
	public static final String IS_SHOW_SUBMIT_BUTTON="isShowSubmitButton";
	
	
	
	//订单提交错误消息
	public static String tips1 ="购物车中还没有商品，去首页逛逛。";
	/**
	 * 格式化距离显示：
	 * 大于950m的按千米保留一位小数，如：2541m--》2.5km
	 * 100m到950m之间按五十进位，如：145m--》150m，160m--》200m
	 * 小于100m的显示为50m或100m
	 */
	public static String getCalculateDistance(String distance) {
		
		String retaDis  = "";
		if (!TextUtils.isEmpty(distance)) {
			// The text must parse as a number, or Float.valueOf throws NumberFormatException. An
			// empty or null string skips parsing and returns "".
			float disFloat = Float.valueOf(distance);

			if (disFloat > 950) {
				DecimalFormat decimalFormat=new DecimalFormat("#.#");
				// The "#.#" pattern keeps at most one decimal. For example, 2541 gives 2.541,
				// formatted as "2.5", so the result is "2.5km". 960 rounds to "1", which gets ".0"
				// appended to make "1.0km".
				retaDis = decimalFormat.format(disFloat/1000);
				if(retaDis.length() == 1){
					retaDis  = retaDis + ".0km";
				}else{
					retaDis  = retaDis + "km";
				}
				
			} else if((disFloat <= 950) && ((disFloat>=100))){
				// The cast applies to disFloat before the division, so fractions are dropped
				// first. For 145, a=1 and b=45, giving "150m"; 160 gives "200m"; 300 gives "300m";
				// 950 gives "950m".
				int a = (int) disFloat / 100;
				int b = (int) disFloat % 100;// 余数
				if(b==0){
					retaDis  = a+"00m";
				}else if(b<=50){
					retaDis  = a+"50m";
				}else
				{
					retaDis  = a+1+"00m";
				}
				
			}else if (disFloat <= 50) {
				retaDis  = "50m";
			} else {
				retaDis  = "100m";
			}

			return retaDis;

		} else {
			return retaDis;
		}
	}
	
	
	/**
	 * Returns 0, meaning no drawable, for null, empty or any text other than "1" to "5".
	 */
	public static int getShopLevelIcon(String level)
	{
		int icon = 0;
		if(!TextUtils.isEmpty(level))
		{
			if(level.equalsIgnoreCase("5")){
				icon =  R.drawable.mothershop_shop_vip_5;
			}else if(level.equalsIgnoreCase("4")){
				icon =  R.drawable.mothershop_shop_vip_4;
			}else if(level.equalsIgnoreCase("3")){
				icon =  R.drawable.mothershop_shop_vip_3;
			}else if(level.equalsIgnoreCase("2")){
				icon =  R.drawable.mothershop_shop_vip_2;
			}else if(level.equalsIgnoreCase("1")){
				icon =  R.drawable.mothershop_shop_vip_1;
			}
		}
		
		return icon;
		
	}
	
	/**
	 * Both lists are public and mutable, and shared by every caller. The delivery list holds door
	 * delivery "1" before pickup "0".
	 */
	public static List<String> allDeliveryList = new ArrayList<String>();
	
	public static List<String> allPayTypesList = new ArrayList<String>();
	
	
	static{
		allDeliveryList.add(SHSM);
		allDeliveryList.add(MDZT);
		// Each pay-type entry has the form "code:label", and no entry has code 3.
		allPayTypesList.add("0:现金支付");
		allPayTypesList.add("1:微信支付");
		allPayTypesList.add("2:阿里支付宝支付");
		allPayTypesList.add("4:银联支付");
	}
}
