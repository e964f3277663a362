/*
 * On each page selection, finds the DateTime for that page offset, caching it per page, then
 * stores it as the activity's current time and updates the date text.
 */
package com.torlatro.haha.ui.search;

import android.support.v4.view.ViewPager;

import java.util.TimeZone;

class SearchResultPageChangeListener implements ViewPager.OnPageChangeListener {
    final BaseSearchResultActivity activity;

    SearchResultPageChangeListener(BaseSearchResultActivity baseSearchResultActivity) {
        this.activity = baseSearchResultActivity;
    }

    @Override
    public void onPageScrollStateChanged(int n) {
    }

    @Override
    public void onPageScrolled(int n, float f, int n2) {
    }

    @Override
    public void onPageSelected(int n) {
        hirondelle.date4j.DateTime dateFormatter = this.activity.formatterCache.get(n);
        // A page's first visit computes its DateTime once; for example page 3 calls
        // dateAtOffset(3), and later selections of page 3 reuse the cached value.
        if (dateFormatter == null) {
            dateFormatter = this.activity.dateFormatProvider.dateAtOffset(n);
            this.activity.formatterCache.put(n, dateFormatter);
        }
        this.activity.currentTime = dateFormatter.getMilliseconds(TimeZone.getDefault());
        this.activity.dateFormatProvider.updateDateText(dateFormatter);
    }
}
