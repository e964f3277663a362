/*
 * Forwards every click on its view to onRateClick of the held MoreFragment_, ignoring which view
 * was clicked.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

class RateClickListener implements View.OnClickListener{
    private final MoreFragment_ fragment;

    RateClickListener(MoreFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRateClick();
    }
}
