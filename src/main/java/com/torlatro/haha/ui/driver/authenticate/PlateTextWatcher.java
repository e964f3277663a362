package com.torlatro.haha.ui.driver.authenticate;

import android.text.Editable;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * 车牌号输入变了：车牌后六位合格才能点“下一步”
 */
class PlateTextWatcher extends SimpleTextWatcher {

    final InputLicensePlateNumberActivity_ activity;

    PlateTextWatcher(InputLicensePlateNumberActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getPageName();
    }
}
