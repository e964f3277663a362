package com.torlatro.haha.ui.chatGroup;

import android.widget.AbsListView;

/**
 * 热门群列表滑到最后一项时加载下一页
 */
class HotChatGroupScrollListener implements AbsListView.OnScrollListener {

    final HotChatGroupListFragment fragment;

    HotChatGroupScrollListener(HotChatGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
            fragment.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
