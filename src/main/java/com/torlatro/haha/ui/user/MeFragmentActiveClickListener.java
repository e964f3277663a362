/*
 * Opens ActiveActivity with the current user's scoreUrl when its view is clicked. Nothing happens
 * if there is no current user or if the URL is null or empty.
 */
package com.torlatro.haha.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.torlatro.haha.ui.ad.ActiveActivity;

class MeFragmentActiveClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MeFragmentActiveClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentUser == null) {
            return;
        }
        if (TextUtils.isEmpty(fragment.currentUser.scoreUrl)) {
            return;
        }

        ActiveActivity.start(fragment.getActivity(),
                fragment.currentUser.scoreUrl);
    }
}
