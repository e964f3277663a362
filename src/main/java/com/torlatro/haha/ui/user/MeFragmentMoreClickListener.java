/*
 * Click listener that calls openMore on the MeFragment_ it holds.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentMoreClickListener implements android.view.View.OnClickListener {

    final MeFragment_ fragment;

    MeFragmentMoreClickListener(MeFragment_ meFragment) {
        fragment = meFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMore();
    }
}
