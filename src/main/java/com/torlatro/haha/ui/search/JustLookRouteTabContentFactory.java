/*
 * Tab content factory that ignores the tag and returns the activity's android.R.id.tabcontent
 * view, so every tab created with it shares that one container.
 */
package com.torlatro.haha.ui.search;

import android.view.View;
import android.widget.TabHost;

class JustLookRouteTabContentFactory implements TabHost.TabContentFactory {
    final JustLookRouteActivity activity;

    JustLookRouteTabContentFactory(JustLookRouteActivity justLookRouteActivity) {
        this.activity = justLookRouteActivity;
    }

    @Override
    public View createTabContent(String string) {
        return this.activity.findViewById(android.R.id.tabcontent);
    }
}
