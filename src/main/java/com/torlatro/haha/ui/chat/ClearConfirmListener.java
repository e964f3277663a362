/*
 * Click handler that clears the chat history by calling deleteHistory on the detail activity it
 * was built with.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ClearConfirmListener implements View.OnClickListener {
    final SingleChatDetailActivity activity;

    ClearConfirmListener(SingleChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteHistory();
    }
}
