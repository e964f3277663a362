/*
 * View helper holding the pager adapter alongside the view it wraps; JustLookPagerAdapter passes
 * the activity's tab host as that view.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

import com.torlatro.haha.ui.view.BaseViewHelper;

class PassengerRouteViewHolder extends BaseViewHelper {
    final JustLookPagerAdapter adapter;

    PassengerRouteViewHolder(JustLookPagerAdapter justLookPagerAdapter, View view) {
        super(view);
        this.adapter = justLookPagerAdapter;
    }
}
