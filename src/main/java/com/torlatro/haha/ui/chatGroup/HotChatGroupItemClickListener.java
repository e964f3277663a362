/*
 * Opens the detail screen of the tapped hot chat group with its group id, starting it for result
 * with request code 2.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.ChatGroup;

class HotChatGroupItemClickListener implements AdapterView.OnItemClickListener {

    final HotChatGroupListFragment fragment;
    
    HotChatGroupItemClickListener(HotChatGroupListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the AdapterView's own adapter, so the position is resolved
        // against the rows the list actually shows.
        ChatGroup group = (ChatGroup) parent.getAdapter().getItem(position);
        ChatGroupDetailActivity_.intent(fragment)
                            .groupId(group.getGroup_id())
                            .startForResult(2);
    }

}
