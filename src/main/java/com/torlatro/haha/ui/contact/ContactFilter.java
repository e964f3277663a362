/*
 * Guava predicate over contacts that keeps a User only when the fragment's containsFilter returns
 * false and the query matches.
 */
package com.torlatro.haha.ui.contact;

import com.app.model.detail.User;
import com.google.common.base.Predicate;
import com.torlatro.haha.ui.contact.MyContactsActivity.MyContactsFragment;

import java.util.Locale;

class ContactFilter implements Predicate<User> {
    final MyContactsFragment fragment;
    final String query;

    ContactFilter(MyContactsFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public boolean apply(User input) {
        // A null query passes every user that is not filtered out. Otherwise the lower-cased query
        // must occur in the display name or the pinyin key, so "li" matches "Li Ming" and ""
        // matches everyone.
        return !fragment.containsFilter(input) && (query == null || fragment.displayName(input).toLowerCase().contains(query.toLowerCase(Locale.US)) || fragment.pinyinKey(input).toLowerCase().contains(query.toLowerCase(Locale.US)));
    }
}
