/*
 * Guava predicate that keeps a list item when the keyword is found, case-insensitively, in either
 * its contact name or its sort key.
 */
package com.torlatro.haha.ui.comm;

import java.util.Locale;

import com.google.common.base.Predicate;

class ContactFilter implements Predicate {
	final BaseSeperateFilterListFragment fragment;
	final String keyword;

	ContactFilter(BaseSeperateFilterListFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	public boolean apply(Object object) {

		// A null keyword keeps every item, and an empty keyword does too, because every string
		// contains "". For example, keyword "li" keeps a name "Oliver".
		return (keyword == null)
				|| (fragment.getContactName(object).toLowerCase().contains(keyword
						.toLowerCase(Locale.US)))
				|| (fragment.getSortKey(object).toLowerCase()
						.contains(keyword.toLowerCase(Locale.US)));
	}
}
