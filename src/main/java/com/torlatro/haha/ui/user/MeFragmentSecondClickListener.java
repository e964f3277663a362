/*
 * Click handler that calls openUserCenter on the held MeFragment_ each time its view is clicked.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentSecondClickListener implements View.OnClickListener {
    final MeFragment_ fragment;

    MeFragmentSecondClickListener(MeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserCenter();

    }
}
