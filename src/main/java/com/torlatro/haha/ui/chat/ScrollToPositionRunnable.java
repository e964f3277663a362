package com.torlatro.haha.ui.chat;

class ScrollToPositionRunnable implements Runnable {
    final LoadMoreClickListener host;
    final int position;

    ScrollToPositionRunnable(LoadMoreClickListener loadmoreclicklistener, int position) {
        this.host = loadmoreclicklistener;
        this.position = position;
    }

    @Override
    public void run() {
        this.host.chatActivity.pullListView.getRefreshableView().setSelectionFromTop(this.position + 1, this.host.chatActivity.pullListView.getMeasuredHeight());
    }
}
