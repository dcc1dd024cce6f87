/*
 * Registry of the payment methods the app offers, built once in the static block and only read
 * afterwards. Each method is a PayType stored under its numeric string code in a map, and also in
 * an ordered list. Every method except points is also kept as a "code:name" string. The lookups
 * turn a code, a loose name or a "code:name" string into the registered PayType, and
 * getFullPayType builds the "code:name" form back from one.
 */
package com.lanritia.android.member.activities.mothershop.bean;

import android.text.TextUtils;

import com.lanritia.android.member.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTypes {

    /**
     * These share the "0"/"1" values passed to setIsOnline below; cash is the only method
     * registered as offline.
     */
    public static final String OFFLINE = "0";
    public static final String ONLINE = "1";

    /**
     * These codes are the keys of payTypes, and each of 0 through 8 gets an entry in the static
     * block.
     */
    public static final String PAY_CASH = "0";
    public static final String PAY_WX = "1";
    public static final String PAY_ALI_WEB = "2";
    public static final String PAY_POINT = "3";
    public static final String PAY_UNIONPAY = "4";
    public static final String PAY_ALI_WORLD = "5";
    public static final String PAY_WX_WORLD = "6";
    public static final String PAY_WX_OTHER = "7";
    public static final String PAY_ALI_SWISSE = "8";

    private static Map<String, PayType> payTypes = new HashMap<String, PayType>();

    /**
     * Insertion order is WeChat variants, Alipay variants, UnionPay, cash, then points, nine
     * entries in all. The getter returns this list itself, so a caller that changes it changes
     * what every other caller sees.
     */
    private static List<PayType> allPayTypes = new ArrayList<PayType>();
    /**
     * Holds eight entries because points is never added here. The three WeChat labels all read
     * 微信支付 and only their numeric prefix tells them apart.
     */
    private static List<String> allPayTypesStrList = new ArrayList<>();

    public static List<PayType> getAllPayTypes() {
        return allPayTypes;
    }

    public static List<String> getAllPayTypesStrList() {
        return allPayTypesStrList;
    }


    static {
        PayType payWx = new PayType();
        payWx.setCode(PayTypes.PAY_WX);
        payWx.setName("微信支付");
        payWx.setDesc("推荐安装微信5.0及以上版本使用");
        payWx.setIconResId(R.drawable.pay_type_wx);
        payWx.setIsOnline("1");
        payTypes.put(payWx.getCode(), payWx);
        allPayTypes.add(payWx);
        allPayTypesStrList.add("1:微信支付");

        PayType payWxW = new PayType();
        payWxW.setCode(PayTypes.PAY_WX_WORLD);
        payWxW.setName("微信国际");
        payWxW.setDesc("推荐安装微信5.0及以上版本使用");
        payWxW.setIconResId(R.drawable.pay_type_wx);
        payWxW.setIsOnline("1");
        payTypes.put(payWxW.getCode(), payWxW);
        allPayTypes.add(payWxW);
        // This label differs from the registered name 微信国际; getPayTypeWithFullDesc resolves it by
        // the prefix 6 alone.
        allPayTypesStrList.add("6:微信支付");

        PayType payWxS = new PayType();
        payWxS.setCode(PayTypes.PAY_WX_OTHER);
        payWxS.setName("微信国际swisse");
        payWxS.setDesc("推荐安装微信5.0及以上版本使用");
        payWxS.setIconResId(R.drawable.pay_type_wx);
        payWxS.setIsOnline("1");
        payTypes.put(payWxS.getCode(), payWxS);
        allPayTypes.add(payWxS);
        allPayTypesStrList.add("7:微信支付");

        PayType payAlipay = new PayType();
        payAlipay.setCode(PayTypes.PAY_ALI_WEB);
        payAlipay.setName("支付宝支付");
        payAlipay.setDesc("通过支付宝支付");
        payAlipay.setIconResId(R.drawable.pay_type_alipay);
        payAlipay.setIsOnline("1");
        payTypes.put(payAlipay.getCode(), payAlipay);
        allPayTypes.add(payAlipay);
        allPayTypesStrList.add("2:支付宝支付");

        PayType payAlipayW = new PayType();
        payAlipayW.setCode(PayTypes.PAY_ALI_WORLD);
        payAlipayW.setName("支付宝国际");
        payAlipayW.setDesc("通过支付宝支付");
        payAlipayW.setIconResId(R.drawable.pay_type_alipay);
        payAlipayW.setIsOnline("1");
        payTypes.put(payAlipayW.getCode(), payAlipayW);
        allPayTypes.add(payAlipayW);
        allPayTypesStrList.add("5:支付宝支付");

        PayType payAlipayS = new PayType();
        payAlipayS.setCode(PayTypes.PAY_ALI_SWISSE);
        payAlipayS.setName("支付宝国际swisse");
        payAlipayS.setDesc("通过支付宝支付");
        payAlipayS.setIconResId(R.drawable.pay_type_alipay);
        payAlipayS.setIsOnline("1");
        payTypes.put(payAlipayS.getCode(), payAlipayS);
        allPayTypes.add(payAlipayS);
        allPayTypesStrList.add("8:支付宝支付");

        PayType payUnionpay = new PayType();
        payUnionpay.setCode(PayTypes.PAY_UNIONPAY);
        payUnionpay.setName("银联支付");
        payUnionpay.setDesc("通过银联在线支付");
        payUnionpay.setIconResId(R.drawable.pay_type_unionpay);
        payUnionpay.setIsOnline("1");
        payTypes.put(payUnionpay.getCode(), payUnionpay);
        allPayTypes.add(payUnionpay);
        allPayTypesStrList.add("4:银联支付");

        PayType payCash = new PayType();
        payCash.setCode(PayTypes.PAY_CASH);
        payCash.setName("当面付款");
        payCash.setDesc("直接用现金支付");
        payCash.setIconResId(R.drawable.pay_type_f2f);
        payCash.setIsOnline("0");
        payTypes.put(payCash.getCode(), payCash);
        allPayTypes.add(payCash);
        allPayTypesStrList.add("0:当面付款");


        // Unlike every other entry, points gets no icon resource.
        PayType payPoint = new PayType();
        payPoint.setCode(PayTypes.PAY_POINT);
        payPoint.setName("积分支付");
        payPoint.setDesc("使用积分支付");
        payPoint.setIsOnline("1");
        payTypes.put(payPoint.getCode(), payPoint);
        allPayTypes.add(payPoint);

    }

    /**
     * 通过简单的支付方式名称，如"积分"，取得对应的支付类型对象
     *
     * @param payName
     */
    public static PayType getFullPayTypeInfoWithPartialInfo(String payName) {
        PayType fullPayType;
        // A null name falls back to cash, and so does any name matching no keyword, through the
        // default code "0". Every code tried here is registered, so the result is never null.
        if (payName == null) {
            fullPayType = payTypes.get(PayTypes.PAY_CASH);
        } else {
            String payCode = "0";
            // More specific names are tested first. "支付宝国际swisse" also contains "支付宝国际" and "支付宝",
            // so moving the shorter checks up would map it to 5 or 2 instead of 8. Likewise 微信
            // comes last so names with 微信国际 reach codes 6 and 7.
            if (payName.contains("微信国际swisse")) {
                payCode = PayTypes.PAY_WX_OTHER;
            } else if (payName.contains("微信国际")) {
                payCode = PayTypes.PAY_WX_WORLD;
            } else if (payName.contains("支付宝国际swisse")) {
                payCode = PayTypes.PAY_ALI_SWISSE;
            } else if (payName.contains("支付宝国际")) {
                payCode = PayTypes.PAY_ALI_WORLD;
            } else if (payName.contains("支付宝")) {
                payCode = PayTypes.PAY_ALI_WEB;
            } else if (payName.contains("积分")) {
                payCode = PayTypes.PAY_POINT;
            } else if (payName.contains("银联")) {
                payCode = PayTypes.PAY_UNIONPAY;
            } else if (payName.contains("微信")) {
                payCode = PayTypes.PAY_WX;
            }
            fullPayType = payTypes.get(payCode);
        }
        return fullPayType;
    }

    /**
     * 仅仅知道pay code,return pay info 
     *
     * @param code
     */
    public static PayType getPayType(String code) {
        // Returns null for a code that is not registered, such as "9".
        return payTypes.get(code);
    }


    /**
     * 根据配置的全名，如"2:支付宝支付"测试并返回支付类型对象
     *
     * @param fullPayInfo :  例如 "1:微信支付"
     */
    public static PayType getPayTypeWithFullDesc(String fullPayInfo) {
        PayType payType = null;
        if (!TextUtils.isEmpty(fullPayInfo)) {
            // With a digit prefix the rest of the text is ignored. "2:支付宝支付" yields code 2,
            // "6:微信支付" yields the 微信国际 entry, and an unregistered prefix such as "9:x" yields
            // null.
            if (fullPayInfo.contains(":") && TextUtils.isDigitsOnly(fullPayInfo.split(":")[0])) {
                payType = payTypes.get(fullPayInfo.split(":")[0]);
            } else {
                // Without a digit prefix, keywords decide in this order. Text matching none, such
                // as "积分支付", returns null. "支付宝国际swisse" resolves to code 5 because "支付宝国际" is
                // tested before any swisse check. Null or empty input also returns null.
                if (fullPayInfo.contains("微信支付")) {
                    payType = payTypes.get(PAY_WX);
                } else if (fullPayInfo.contains("支付宝国际")) {
                    payType = payTypes.get(PAY_ALI_WORLD);
                } else if (fullPayInfo.contains("支付宝")) {
                    payType = payTypes.get(PAY_ALI_WEB);
                } else if (fullPayInfo.contains("银联支付")) {
                    payType = payTypes.get(PAY_UNIONPAY);
                } else if (fullPayInfo.contains("现金")) {
                    payType = payTypes.get(PAY_CASH);
                } else if (fullPayInfo.contains("当面付")) {
                    payType = payTypes.get(PAY_CASH);
                } else if (fullPayInfo.contains("微信国际")) {
                    payType = payTypes.get(PayTypes.PAY_WX_WORLD);
                }
            }
        }

        return payType;
    }

    /**
     * Builds the form read by the prefix path of getPayTypeWithFullDesc; for example, points gives
     * "3:积分支付", which parses back to the same object. payType must not be null.
     */
    public static String getFullPayType(PayType payType) {
        return payType.getCode() + ":" + payType.getName();
    }
}
