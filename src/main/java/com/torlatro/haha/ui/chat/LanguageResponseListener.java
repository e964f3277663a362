/*
 * Receives the loaded language list for one category, caches it and shows it in the fragment.
 */
package com.torlatro.haha.ui.chat;

import java.util.ArrayList;

import com.android.volley.Response;
import com.torlatro.haha.util.PageCache;

class LanguageResponseListener implements Response.Listener<ArrayList<String>> {

	final CommonLanguageFragment fragment;

	final int category;

	LanguageResponseListener(CommonLanguageFragment fragment, int category) {
		this.fragment = fragment;
		this.category = category;
	}

	@Override
	public void onResponse(ArrayList<String> response) {
		// A null response is dropped without caching or display. The cache key is derived from the
		// category, so each category keeps its own cached page.
		if (response != null) {
			PageCache.getInstance().putPage(CommonLanguageFragment.class, fragment.cacheKey(category), response);
			fragment.showLanguages(response);
		}
	}

}
