/*
 * Checks the phone field's text on each change: a mobile number leads to a lookup once two checks
 * pass, while anything else hides both result panels.
 */
package com.torlatro.haha.ui.passenger;

import android.text.Editable;
import android.view.View;

import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.util.StringUtils;

class MobileInputWatcher implements EditTextWithCancelBtn.TextChangeListener {
    final TabMobileFragment fragment;

    MobileInputWatcher(TabMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * All of the checks run here; the other three callbacks have empty bodies.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (StringUtils.isMobileNumber(s.toString())) {

            // With no free seat, a tip is shown and the lookup is skipped; this check runs before
            // the own-number check.
            if (!fragment.hasFreeSeat()) {
                fragment.showTip("您的座位已经满了~");
                return;
            }

            // Entering the user's own number shows a tip instead of a lookup; when myMobile is
            // null, this check is skipped.
            if (fragment.myMobile != null && fragment.myMobile.equals(s.toString())) {
                fragment.showTip("这是您自己的手机号");
                return;
            }

            fragment.lookupMobile(s.toString());
        } else {

            // Visibility is only changed when a panel is not already GONE, so repeated edits leave
            // hidden views untouched.
            if (fragment.inviteView.getVisibility() != View.GONE) {
                fragment.inviteView.setVisibility(View.GONE);
            }

            if (fragment.userView.getVisibility() != View.GONE) {
                fragment.userView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onCancelClick(View v) {

    }
}
