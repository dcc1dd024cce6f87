/*
 * Text helpers for emptiness checks, URL completion and parameter lookup, content cleanup,
 * character-class checks, weighted length and splitting. Most of them return an empty string,
 * false, 0 or an empty list for null input instead of throwing.
 */
package com.lanritia.android.member.util;

import android.text.TextUtils;

import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 为空，或只有空白字符 */
	public static boolean isEmpty(CharSequence text) {
		// Trims before measuring, so "  " counts as empty.
		return text == null || text.toString().trim().length() == 0;
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** 去掉首尾空白，null为空串 */
	public static String normalize(CharSequence text) {
		return text == null ? "" : text.toString().trim();
	}

	/** 服务端返回的相对地址补全为服务器地址 */
	public static String formatUrl(String url) {
		// Empty input and absolute http, https or file: addresses pass through unchanged.
		if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
			return url;
		}
		// Inserts a slash only when the relative address lacks one: "img/a.png" and "/img/a.png"
		// both become <host>/img/a.png.
		return BasicApplication.getInstance().getHttpUrl() + (url.startsWith("/") ? "" : "/") + url;
	}

	/** 文本内容：换行标记转为换行，去掉首尾空白 */
	public static String formatContent(CharSequence content) {
		if (content == null) {
			return "";
		}
		// Handles "<br/>", "<br>" and the two-character text backslash-n; trimming runs last, so a
		// trailing break is dropped too.
		return content.toString().replace("<br/>", "\n").replace("<br>", "\n").replace("\\n", "\n").trim();
	}

	/**
	 * 链接中 key=value 的value，value到分隔符为止；没有时为空串。
	 * 如 getParamValue("app://group=1017/id=5", "id", "/") 为 "5"
	 */
	public static String getParamValue(String url, String key, String separator) {
		if (url == null) {
			return "";
		}
		// The key must start the string or follow a character other than a letter, digit or
		// underscore, so a lookup of "id" does not match inside "uid=3".
		Matcher matcher = Pattern.compile("(^|[^A-Za-z0-9_])" + Pattern.quote(key) + "=").matcher(url);
		if (!matcher.find()) {
			return "";
		}
		int start = matcher.end();
		int end = url.indexOf(separator, start);
		// Without a following separator the value runs to the end: for "a=1/id=5" with "/" the
		// value is "5".
		return end < 0 ? url.substring(start) : url.substring(start, end);
	}

	public static boolean isValidUrl(String url) {
		return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
	}

	public static boolean isNumeric(String text) {
		return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
	}

	/** 全部是汉字 */
	public static boolean isChinese(String text) {
		return !TextUtils.isEmpty(text) && text.matches("[\\u4e00-\\u9fa5]+");
	}

	/** 含有表情等辅助平面字符 */
	public static boolean containsEmoji(CharSequence text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Surrogate halves mark characters beyond the basic plane; 0x2600 to 0x27BF covers the
			// Miscellaneous Symbols and Dingbats blocks.
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27bf)) {
				return true;
			}
		}
		return false;
	}

	/** 长度(去掉首尾空白)超过max */
	public static boolean lengthExceeds(CharSequence text, int max) {
		return normalize(text).length() > max;
	}

	/** 计算长度：汉字等非ASCII字符算2，其他算1 */
	public static int getWeightedLength(CharSequence text) {
		int length = 0;
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				// Any char from 128 up counts as 2: "ab你" gives 1 + 1 + 2 = 4, and a character
				// outside the basic plane is two chars and counts as 4.
				length += text.charAt(i) < 128 ? 1 : 2;
			}
		}
		return length;
	}

	/** 按分隔符拆分，去掉空项 */
	public static List<String> split(String text, String separator) {
		List<String> items = new ArrayList<String>();
		if (text != null) {
			// The separator is quoted so it splits literally: "a||b" split on "|" gives a and b,
			// with the empty item dropped.
			for (String item : text.split(Pattern.quote(separator))) {
				if (item.length() > 0) {
					items.add(item);
				}
			}
		}
		return items;
	}

	/** 妈妈帮(问答)的响应类 */
	public static boolean isResponseBelongToMamaKnow(Class<?> responseClass) {
		// Decides by package: true when the full class name contains ".mamaknow.".
		return responseClass.getName().contains(".mamaknow.");
	}
}
