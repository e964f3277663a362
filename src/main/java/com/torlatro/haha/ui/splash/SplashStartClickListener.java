/*
 * Click handler for the splash start button that passes every tap to the fragment's enterApp.
 */
package com.torlatro.haha.ui.splash;

import android.view.View;

class SplashStartClickListener implements View.OnClickListener {

    final SplashPageFragment_ fragment;

    SplashStartClickListener(final SplashPageFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View item) {
        this.fragment.enterApp();
    }

}
