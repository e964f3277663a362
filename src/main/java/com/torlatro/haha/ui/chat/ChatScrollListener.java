/*
 * Clears "new message" marks as the user scrolls. On each scroll callback, while any new message
 * ids are pending, the message in the last visible row is removed from them.
 */
package com.torlatro.haha.ui.chat;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivityV2 chatActivity;

    ChatScrollListener(ChatActivityV2 chatActivityV2) {
        this.chatActivity = chatActivityV2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.chatActivity.newMessageIds.size() > 0) {
            int headViewCount = this.chatActivity.pullListView.getRefreshableView().getHeaderViewsCount();
            // Subtracting the header rows turns a list position into an index into messages. For
            // example, with one header and last visible position 10, the message at index 9 is
            // checked; out-of-range results are ignored.
            int append = (this.chatActivity.pullListView.getRefreshableView().getLastVisiblePosition() - headViewCount) + 0;
            if ((append >= 0) & (this.chatActivity.messages != null) && append < this.chatActivity.messages.size()) {
                this.chatActivity.removeNewMessageId(this.chatActivity.messages.get(append).get_id());
            }
        }
    }
}
