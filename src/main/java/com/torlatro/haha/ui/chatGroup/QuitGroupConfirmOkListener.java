/*
 * Confirm button of the quit-group dialog. It calls quitGroup and then dismisses the dialog. The
 * dialog must be hosted by a GroupSettingActivity, because its activity is cast to that type.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class QuitGroupConfirmOkListener implements View.OnClickListener {

    final QuitGroupConfirmDialog dialog;
    
    QuitGroupConfirmOkListener(QuitGroupConfirmDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        ((GroupSettingActivity) dialog.getActivity()).quitGroup();
        dialog.dismissDialog();
    }

}
