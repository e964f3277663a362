/*
 * Runs the search on each edit and always clears the suggestions first. Empty text resets
 * loadingRoute and hides the list. Otherwise the list is shown, lastQuery records the text, and a
 * search starts only when none is in flight.
 */
package com.torlatro.haha.ui.location;

import android.view.View;

import com.torlatro.haha.util.SimpleTextWatcher;

class SearchTextWatcher extends SimpleTextWatcher {
    final ChooseLocationActivity activity;

    SearchTextWatcher(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.suggestionAdapter.clear();
        if (s.toString().length() == 0) {
            activity.loadingRoute = false;
            activity.suggestionListView.setVisibility(View.GONE);
        } else {
            activity.suggestionListView.setVisibility(View.VISIBLE);
            activity.lastQuery = s.toString();
            // Example: typing "a" and then "ab" quickly starts one search for "a", and lastQuery
            // holds "ab" when the response handlers call searchIfChanged.
            if (!activity.loadingRoute) {
                activity.loadingRoute = true;
                activity.searchLocations(s.toString());
            }
        }
    }
}
