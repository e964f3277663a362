/*
 * Confirm action for the clear-cache dialog: it closes the dialog, shows the loading indicator
 * over the fragment's activity, then asks the fragment to clear its cache.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ClearCacheConfirmListener implements View.OnClickListener {
    private final MoreFragment fragment;
    private final HaHaBaseDialog dialog;

    ClearCacheConfirmListener(MoreFragment fragment, HaHaBaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog and the loading indicator off screen together;
        // ClearCacheHandler dismisses a loading indicator when it gets a message with what 0.
        dialog.dismiss();
        LoadingDialogUtils.showLoading(fragment.getActivity());
        fragment.clearCache();
    }
}
