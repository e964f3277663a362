/*
 * Forwards every checked-state change of a compound button, with the button and its new state,
 * straight to the settings activity's onSwitchChanged.
 */
package com.torlatro.haha.ui.search;

import android.widget.CompoundButton;

class RecommendSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingRecommendActivity_ activity;

    RecommendSettingCheckListener(SettingRecommendActivity_ settingRecommendActivity_) {
        this.activity = settingRecommendActivity_;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        this.activity.onSwitchChanged(compoundButton, bl);
    }
}
