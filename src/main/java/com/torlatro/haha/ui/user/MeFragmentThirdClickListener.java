/*
 * Click handler that calls switchToDriver on the held MeFragment_ each time its view is clicked.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentThirdClickListener implements View.OnClickListener {
    final MeFragment_ fragment;

    MeFragmentThirdClickListener(MeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.switchToDriver();
    }
}
