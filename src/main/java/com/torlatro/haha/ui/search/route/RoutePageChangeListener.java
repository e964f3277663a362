/*
 * When a page of the route ViewPager is selected, gets the date4j DateTime for that page index,
 * building it lazily and caching it in the activity's dateFormatters. It then stores the value's
 * milliseconds as the activity's currentTime and applies it to the activity's views through
 * applyFormatter.
 */
package com.torlatro.haha.ui.search.route;

import android.support.v4.view.ViewPager;

import java.util.TimeZone;

 class RoutePageChangeListener implements ViewPager.OnPageChangeListener {
     final BaseSearchRouteActivity activity;

    RoutePageChangeListener(BaseSearchRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        hirondelle.date4j.DateTime formatter = activity.dateFormatters.get(position);
        // On a cache miss the value is built once by createFormatter and kept for later swipes to
        // the same position.
        if (formatter == null) {
            formatter = BaseSearchRouteActivity.createFormatter(activity, position);
            activity.dateFormatters.put(position, formatter);
        }

        // Converted to milliseconds in the device's default time zone.
        activity.currentTime = formatter.getMilliseconds(TimeZone.getDefault());

        BaseSearchRouteActivity.applyFormatter(activity, formatter);
    }
}
