/*
 * Subclassing Guava's TypeToken captures the full generic type ArrayList<String> so it can be read
 * at run time.
 */
package com.torlatro.haha.ui.chat;

import java.util.ArrayList;

class LanguageListCallback extends com.google.common.reflect.TypeToken<ArrayList<String>> {

	final CommonLanguageFragment fragment;

	LanguageListCallback(CommonLanguageFragment fragment) {
		this.fragment = fragment;
	}
}
