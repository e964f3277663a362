/*
 * Sorts section letters so that "#" always comes last and all other strings keep their natural
 * order.
 */
package com.torlatro.haha.ui.comm;

import java.util.Comparator;

class HashLastComparator implements Comparator<String> {

	final BaseSeperateFilterListFragment fragment;

	HashLastComparator(BaseSeperateFilterListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * For example, sorting "B", "#", "A" gives "A", "B", "#". Two "#" compare as equal.
	 */
	public int compareStrings(String a, String b) {
		if ("#".equals(a) && "#".equals(b)) {
			return 0;
		} else if ("#".equals(a)) {
			return 1;
		} else if ("#".equals(b)) {
			return -1;
		}
		return a.compareTo(b);
	}

	@Override
	public int compare(String a, String b) {
		return compareStrings(a, b);
	}

}
