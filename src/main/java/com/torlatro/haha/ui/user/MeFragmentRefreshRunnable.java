/*
 * Runnable that calls MeFragment_.callSuperGetPageName with the fragment it holds.
 */
package com.torlatro.haha.ui.user;

class MeFragmentRefreshRunnable implements Runnable {

    final MeFragment_ fragment;

    MeFragmentRefreshRunnable(MeFragment_ meFragment) {
        fragment = meFragment;
    }

    @Override
    public void run() {
        MeFragment_.callSuperGetPageName(fragment);
    }
}
