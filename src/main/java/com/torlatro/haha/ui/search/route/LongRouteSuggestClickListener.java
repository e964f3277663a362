/*
 * When a long-route suggestion is tapped, opens SearchResultActivity with the suggestion's start
 * and end Geo and the fragment's time stamp. It then records the search in history on a background
 * thread.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Intent;
import android.view.View;

import com.torlatro.haha.model.LongRouteSuggest;
import com.torlatro.haha.ui.search.SearchResultActivity;
import com.torlatro.haha.util.SharedPrefs;

 class LongRouteSuggestClickListener implements View.OnClickListener {
     final SearchRouteResultFragment fragment;
     final LongRouteSuggest suggest;

    LongRouteSuggestClickListener(SearchRouteResultFragment fragment, LongRouteSuggest suggest) {
        this.fragment = fragment;
        this.suggest = suggest;
    }

    @Override
    public void onClick(View v) {
        com.app.model.detail.Geo startGeo = suggest.getStartGeo();
        com.app.model.detail.Geo endGeo = suggest.getEndGeo();
        Intent intent = new Intent(fragment.getActivity(), SearchResultActivity.class);
        intent.putExtra("startGeo", startGeo);
        intent.putExtra("endGeo", endGeo);
        intent.putExtra("startTime", fragment.timeStamp);
        // Drivers get the passenger-route search action; for other roles the intent carries no
        // action.
        if (SharedPrefs.SystemConfig.isRoleDriver()) {
            intent.setAction("intent_action_default_search_passenger_route");
        }
        fragment.startActivity(intent);
        // The history write runs on a new thread through SaveSearchHistoryTask, after the launch
        // is requested, so the click handler does not wait on it.
        new Thread(new SaveSearchHistoryTask(this, startGeo, endGeo)).start();
    }
}
