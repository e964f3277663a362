/*
 * Click listener that calls the settings activity's getPageName on each click and discards
 * whatever it returns.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SettingRecommendClickListener implements View.OnClickListener {
    final SettingRecommendActivity_ activity;

    SettingRecommendClickListener(SettingRecommendActivity_ settingRecommendActivity_) {
        this.activity = settingRecommendActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.getPageName();
    }
}
