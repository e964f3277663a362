package com.torlatro.haha.ui.chatGroup;

import android.view.View;

/**
 * 群组页“搜索”：打开找群页（热门地点和关键字搜索）
 */
class SearchGroupClickListener implements View.OnClickListener {

    final ChatGroupListFragment fragment;

    SearchGroupClickListener(ChatGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrepareSearchChatGroupActivity_.intent(fragment.getActivity()).start();
    }
}
