package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.ui.view.BaseViewHelper;

class ChatPanelHolder extends BaseViewHelper {

    final ChatActivityV2 activity;

    ChatPanelHolder(final ChatActivityV2 activityV2, View view) {
        super(view);
        this.activity = activityV2;
    }

    @Override
    public void hide() {
        super.hide();

        if (activity.inputView != null) {
            activity.inputView.hideAllPanels();
        }
    }
}
