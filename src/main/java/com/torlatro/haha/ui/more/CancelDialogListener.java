/*
 * Cancel action for a dialog shown by MoreFragment: a click dismisses the given HaHaBaseDialog and
 * does nothing else.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class CancelDialogListener implements View.OnClickListener{
    private final MoreFragment fragment;
    private final HaHaBaseDialog dialog;

    CancelDialogListener(MoreFragment fragment, HaHaBaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
