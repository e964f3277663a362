/*
 * Turns the refresh spinner on once the fragment is attached and its menu item exists; until then,
 * it reposts itself on the pager every 100 ms.
 */
package com.torlatro.haha.ui.comm;

class RefreshStartTask implements Runnable {
    final TwoTabFragment fragment;

    RefreshStartTask(TwoTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.refreshItem != null) {
            fragment.refreshItem.showProgress(true);
        } else {
            fragment.pager.postDelayed(this, 100);
        }
    }
}
