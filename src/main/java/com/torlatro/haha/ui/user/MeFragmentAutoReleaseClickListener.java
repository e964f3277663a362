/*
 * Click listener that calls openAutoRelease on the MeFragment_ it was built with.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentAutoReleaseClickListener implements android.view.View.OnClickListener {

    final MeFragment_ fragment;

    MeFragmentAutoReleaseClickListener(MeFragment_ meFragment) {
        fragment = meFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAutoRelease();
    }
}
