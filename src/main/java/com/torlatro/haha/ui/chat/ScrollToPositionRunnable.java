/*
 * Performs the scroll that LoadMoreClickListener posts, reaching the list through that listener's
 * activity.
 */
package com.torlatro.haha.ui.chat;

class ScrollToPositionRunnable implements Runnable {
    final LoadMoreClickListener host;
    final int position;

    ScrollToPositionRunnable(LoadMoreClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        // Places the row after the target with its top at the pull view's measured height, which
        // puts the target row at the bottom of the view.
        this.host.chatActivity.pullListView.getRefreshableView().setSelectionFromTop(this.position + 1, this.host.chatActivity.pullListView.getMeasuredHeight());
    }
}
