/*
 * Turns emoticon codes of the form [ee_N] inside chat text into inline images. One regex finds
 * each code, and the name inside the brackets is looked up as a drawable of the app's own package.
 * When such a drawable exists, an ImageSpan covers the whole bracketed code. The ee_1 to ee_35
 * constants give the codes in text form, but the matcher accepts any digit run, not only those 35.
 */
package com.bs.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天表情：字段 ee_1 到 ee_35 是各个表情在文字里的写法，与同名的表情图片对应。
 * getSmiledText 把文字里的表情写法换成表情图片。
 */
public class ExperssionSmileUtil {

	public static final String ee_1 = "[ee_1]";
	public static final String ee_2 = "[ee_2]";
	public static final String ee_3 = "[ee_3]";
	public static final String ee_4 = "[ee_4]";
	public static final String ee_5 = "[ee_5]";
	public static final String ee_6 = "[ee_6]";
	public static final String ee_7 = "[ee_7]";
	public static final String ee_8 = "[ee_8]";
	public static final String ee_9 = "[ee_9]";
	public static final String ee_10 = "[ee_10]";
	public static final String ee_11 = "[ee_11]";
	public static final String ee_12 = "[ee_12]";
	public static final String ee_13 = "[ee_13]";
	public static final String ee_14 = "[ee_14]";
	public static final String ee_15 = "[ee_15]";
	public static final String ee_16 = "[ee_16]";
	public static final String ee_17 = "[ee_17]";
	public static final String ee_18 = "[ee_18]";
	public static final String ee_19 = "[ee_19]";
	public static final String ee_20 = "[ee_20]";
	public static final String ee_21 = "[ee_21]";
	public static final String ee_22 = "[ee_22]";
	public static final String ee_23 = "[ee_23]";
	public static final String ee_24 = "[ee_24]";
	public static final String ee_25 = "[ee_25]";
	public static final String ee_26 = "[ee_26]";
	public static final String ee_27 = "[ee_27]";
	public static final String ee_28 = "[ee_28]";
	public static final String ee_29 = "[ee_29]";
	public static final String ee_30 = "[ee_30]";
	public static final String ee_31 = "[ee_31]";
	public static final String ee_32 = "[ee_32]";
	public static final String ee_33 = "[ee_33]";
	public static final String ee_34 = "[ee_34]";
	public static final String ee_35 = "[ee_35]";

	/**
	 * Group 1 captures the name without brackets, so "[ee_12]" yields "ee_12", which is the
	 * drawable name looked up below.
	 */
	private static final Pattern EXPERSSION = Pattern.compile("\\[(ee_\\d+)\\]");

	public static Spannable getSmiledText(Context context, CharSequence text) {
		// A null text becomes an empty Spannable, so the loop finds nothing and an empty result
		// comes back instead of an exception.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
		Matcher matcher = EXPERSSION.matcher(spannable);
		while (matcher.find()) {
			// getIdentifier resolves the name at runtime and returns 0 when this package has no
			// drawable of that name.
			int resId = context.getResources().getIdentifier(matcher.group(1), "drawable",
					context.getPackageName());
			// A code with no matching image, such as "[ee_99]" when no ee_99 drawable exists, is
			// left as plain text.
			if (resId != 0) {
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
