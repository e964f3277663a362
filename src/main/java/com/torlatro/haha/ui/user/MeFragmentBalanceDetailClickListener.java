/*
 * Click listener that calls openBalanceDetail on the MeFragment_ passed to its constructor.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentBalanceDetailClickListener implements android.view.View.OnClickListener {

    final MeFragment_ fragment;

    MeFragmentBalanceDetailClickListener(MeFragment_ meFragment) {
        fragment = meFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openBalanceDetail();
    }
}
