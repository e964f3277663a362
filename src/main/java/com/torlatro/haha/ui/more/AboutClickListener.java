/*
 * Forwards every click on its view to onAboutClick of the MoreFragment_ it holds, ignoring which
 * view was clicked.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

class AboutClickListener implements View.OnClickListener{
    private final MoreFragment_ fragment;

    AboutClickListener(MoreFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onAboutClick();
    }
}
