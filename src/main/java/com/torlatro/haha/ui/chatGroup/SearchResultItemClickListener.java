/*
 * Opens the detail screen for a tapped search result, started from the fragment's activity with
 * that group's id.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.ChatGroup;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final ChatGroupSearchResultActivity.SearchResultFragment fragment;
    SearchResultItemClickListener(ChatGroupSearchResultActivity.SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ChatGroup chatGroup = (ChatGroup) parent.getAdapter().getItem(position);
        // Unlike the main list's click listener, this opens every position with no check on the
        // group id and requests no result.
        ChatGroupDetailActivity_.builder(fragment.getActivity())
                .groupId(chatGroup.getGroup_id()).start();
    }
}
