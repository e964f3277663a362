/*
 * Jumps the list to the first unseen message when tapped. It clears the pending new ids and posts
 * the scroll to the list instead of running it inline.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.model.MsgV3;

class LoadMoreClickListener implements View.OnClickListener {
    final ChatActivityV2 chatActivity;

    LoadMoreClickListener(ChatActivityV2 chatActivityV2) {
        this.chatActivity = chatActivityV2;
    }

    @Override
    public void onClick(View v) {
        int size = this.chatActivity.newMessageIds.size();
        // New messages are taken to sit at the end of messages, so this is the index of the first
        // one: 20 messages with 3 new ids gives 17. The check below fails when there are no new
        // ids or when there are more ids than messages.
        int size2 = this.chatActivity.messages.size() - size;
        if (size2 < this.chatActivity.messages.size() && size2 >= 0) {
            MsgV3 msgV3 = this.chatActivity.messages.get(size2);
            if (!(msgV3 == null || msgV3.get_id() == null)) {
                this.chatActivity.newMessageIds.clear();
                this.chatActivity.updateNewMessageTip();
            }
            this.chatActivity.pullListView.post(new ScrollToPositionRunnable(this, this.chatActivity.pullListView.getRefreshableView().getHeaderViewsCount() + size2));
        }
    }
}
