/*
 * When a view animation ends, this turns child clipping back on for the chooser fragment's anchor.
 * It then shows the anchor's tip in its loading state and requests the address for the fragment's
 * current location.
 */
package com.torlatro.haha.ui.map;

import android.view.animation.Animation;

import com.torlatro.haha.util.AnimationListenerAdapter;

class AnimationEndListener extends AnimationListenerAdapter {
    final ChooseLocationMapFragment fragment;

    AnimationEndListener(ChooseLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.anchor.setClipChildren(true);
        fragment.anchor.showTip();
        fragment.anchor.showLoading();
        fragment.requestAddress(fragment.currentLocation.lat, fragment.currentLocation.lng);
    }
}
