package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentContactsClickListener implements View.OnClickListener {
    final MeFragment_ fragment;

    MeFragmentContactsClickListener(MeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openContacts();
    }
}
