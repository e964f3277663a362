/*
 * Extends BaseViewHelper so that hiding the wrapped view also calls hideAllPanels on the
 * activity's inputView, skipped while that field is null.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.ui.view.BaseViewHelper;

class ChatPanelHolder extends BaseViewHelper {

    final ChatActivityV2 activity;

    ChatPanelHolder(final ChatActivityV2 activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void hide() {
        super.hide();

        if (activity.inputView != null) {
            activity.inputView.hideAllPanels();
        }
    }
}
