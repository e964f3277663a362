/*
 * Reopens a past search when a history row is tapped: saves that record again and opens results
 * for its start and end with the activity's current time.
 */
package com.torlatro.haha.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.app.model.detail.Geo;
import com.torlatro.haha.model.SearchHistory;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        Object item = adapterView.getAdapter().getItem(n);
        // Rows whose item is not a SearchHistory, or is null, are ignored.
        if (item instanceof SearchHistory) {
            Geo startGeo = ((SearchHistory)item).getStartGeo();
            Geo endGeo = ((SearchHistory)item).getEndGeo();
            this.activity.saveHistoryRecord((SearchHistory)item);
            this.activity.openSearchResult(startGeo, endGeo, this.activity.time);
        }
    }
}
