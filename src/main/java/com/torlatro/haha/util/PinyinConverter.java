package com.torlatro.haha.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * @className: PinyinConverter
 * @classDescription: 名字转拼音（联系人按首字母分组、排序和搜索）
 */
public class PinyinConverter {

	private static Transliterator transliterator;

	public static synchronized String toPinyin(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator.transliterate(text).replace(" ", "");
	}
}
