/*
 * Runs once, just before the hot group list is first drawn, and shows the loading dialog only if
 * the list holds no groups yet.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.ViewTreeObserver;

import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class HotChatGroupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final HotChatGroupListFragment fragment;
    
    HotChatGroupPreDrawListener(HotChatGroupListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onPreDraw() {
        // Removing the listener first keeps later draws from showing the dialog again. Returning
        // true lets this draw proceed.
        fragment.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        if(fragment.items.isEmpty()){
            LoadingDialogUtils.showLoading(fragment.getActivity());
        }
        return true;
    }
    
}
