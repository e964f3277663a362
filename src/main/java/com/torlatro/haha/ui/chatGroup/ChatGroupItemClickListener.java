/*
 * Opens the detail screen for a tapped chat group, started from the fragment for a result with
 * request code 2.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.ChatGroup;

class ChatGroupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChatGroupListFragment fragment;
    ChatGroupItemClickListener(ChatGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ChatGroup cg = (ChatGroup) parent.getAdapter().getItem(position);
        // Entries with a zero or negative id do nothing when tapped; the adapter's header rows use
        // -101 and -102.
        if (cg.getGroup_id() > 0) {
            ChatGroupDetailActivity_.fragmentBuilder(fragment)
                    .groupId(cg.getGroup_id())
                    .startForResult(2);
        }
    }
}
