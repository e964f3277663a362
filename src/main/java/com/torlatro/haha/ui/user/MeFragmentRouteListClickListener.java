/*
 * Click listener that calls openRouteList on the MeFragment_ it was built with.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentRouteListClickListener implements android.view.View.OnClickListener {

    final MeFragment_ fragment;

    MeFragmentRouteListClickListener(MeFragment_ meFragment) {
        fragment = meFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openRouteList();
    }
}
