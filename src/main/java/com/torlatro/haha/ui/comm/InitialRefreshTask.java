/*
 * Refreshes the fragment's visible page once with true; TwoTabFragment posts it 200 ms after
 * building its view.
 */
package com.torlatro.haha.ui.comm;

class InitialRefreshTask implements Runnable{

    final TwoTabFragment fragment;

    InitialRefreshTask(TwoTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TwoTabFragment.refreshCurrentPage(fragment, true);
    }
}
