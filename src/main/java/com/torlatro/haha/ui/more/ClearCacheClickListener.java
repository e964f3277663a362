/*
 * Forwards every click on its view to onClearCacheClick of the held MoreFragment_, ignoring which
 * view was clicked.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener{
    private final MoreFragment_ fragment;

    ClearCacheClickListener(MoreFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClearCacheClick();
    }
}
