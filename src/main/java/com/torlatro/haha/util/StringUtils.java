package com.torlatro.haha.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @className: StringUtils
 * @classDescription: 字符串校验
 */
public class StringUtils {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");

	private static final int[] ID_CARD_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6,
			3, 7, 9, 10, 5, 8, 4, 2 };

	private static final char[] ID_CARD_CHECKS = { '1', '0', 'X', '9', '8',
			'7', '6', '5', '4', '3', '2' };

	public static boolean isNotEmpty(String s) {
		return !TextUtils.isEmpty(s);
	}

	/**
	 * 有内容，且不是服务器返回的 "null"
	 */
	public static boolean isValid(String s) {
		return !TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s);
	}

	public static boolean isValidUrl(String url) {
		return isValid(url)
				&& (url.startsWith("http://") || url.startsWith("https://"));
	}

	/**
	 * 服务器返回的图片地址规范成完整地址：去掉首尾空白，没有协议头时补 http://；
	 * 空值和 "null" 返回 null
	 */
	public static String formatUrl(String url) {
		if (!isValid(url) || url.trim().length() == 0) {
			return null;
		}
		String u = url.trim();
		if (u.startsWith("http://") || u.startsWith("https://")) {
			return u;
		}
		if (u.startsWith("//")) {
			return "http:" + u;
		}
		return "http://" + u;
	}

	/**
	 * 11 位手机号
	 */
	public static boolean isMobileNumber(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	/**
	 * 18 位居民身份证号，校验最后一位校验码
	 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
		}
		return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECKS[sum % 11];
	}
}
