/*
 * Supplies the right tab's content: for any tag, it returns the same android.R.id.tabcontent view
 * from the layout it was given.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;
import android.widget.TabHost;

class RightTabContentFactory implements TabHost.TabContentFactory{

    final TwoTabFragment fragment;
    final View view;

    RightTabContentFactory(TwoTabFragment fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public View createTabContent(String tag) {
        return view.findViewById(android.R.id.tabcontent);
    }
}
