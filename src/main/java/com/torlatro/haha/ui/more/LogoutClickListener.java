/*
 * Confirm action for the logout dialog: it clears stored login info, logs out through
 * HahaApplication with the fragment's activity, and then dismisses the dialog.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class LogoutClickListener implements View.OnClickListener {
    private final MoreFragment fragment;
    private final HaHaBaseDialog dialog;

    LogoutClickListener(MoreFragment fragment, HaHaBaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HahaApplication.clearLoginInfo();
        HahaApplication.logout(fragment.getActivity());
        // Dismissal runs only after both logout calls have returned.
        dialog.dismiss();
    }
}
