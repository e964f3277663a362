/*
 * BaseViewHelper built on the given root view that keeps a MeFragment reference; hide adds nothing
 * to the behavior of the base class.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

import com.torlatro.haha.ui.view.BaseViewHelper;

class MeFragmentViewHolder extends BaseViewHelper {
    final MeFragment fragment;

    public MeFragmentViewHolder(MeFragment mContext, View rootView) {
        super(rootView);
        this.fragment = mContext;
    }

    @Override
    public void hide() {
        super.hide();

    }
}
