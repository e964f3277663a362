/*
 * Forwards every click on its view to onAgreementClick of the MoreFragment_ it holds, ignoring
 * which view was clicked.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

class AgreementClickListener implements View.OnClickListener{
    private final MoreFragment_ fragment;

    AgreementClickListener(MoreFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onAgreementClick();
    }
}
