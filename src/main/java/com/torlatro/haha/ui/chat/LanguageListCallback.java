package com.torlatro.haha.ui.chat;

import java.util.ArrayList;

class LanguageListCallback extends com.b.a.d.b_2<ArrayList<String>> {

	final CommonLanguageFragment fragment;

	LanguageListCallback(CommonLanguageFragment fragment) {
		this.fragment = fragment;
	}
}
