package com.torlatro.haha.ui.comm;

import java.util.Locale;

import com.b.a.a.f_2;

class ContactFilter implements f_2 {
	final BaseSeperateFilterListFragment fragment;
	final String keyword;

	ContactFilter(BaseSeperateFilterListFragment f, String k) {
		this.fragment = f;
		this.keyword = k;
	}

	@Override
	public boolean a(Object object) {

		return (keyword == null)
				|| (fragment.getContactName(object).toLowerCase().contains(keyword
						.toLowerCase(Locale.US)))
				|| (fragment.getSortKey(object).toLowerCase()
						.contains(keyword.toLowerCase(Locale.US)));
	}
}
