/*
 * Turns the refresh spinner off once the fragment is attached and its menu item exists; until
 * then, it reposts itself on the pager every 100 ms.
 */
package com.torlatro.haha.ui.comm;

class RefreshStopTask implements Runnable {
    final TwoTabFragment fragment;

    RefreshStopTask(TwoTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.refreshItem != null) {
            fragment.refreshItem.showProgress(false);
        } else {
            fragment.pager.postDelayed(this, 100);
        }
    }
}
