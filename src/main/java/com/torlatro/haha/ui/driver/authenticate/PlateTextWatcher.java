package com.torlatro.haha.ui.driver.authenticate;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 车牌号输入变了：车牌后六位合格才能点“下一步”
 */
class PlateTextWatcher implements TextWatcher {

    final InputLicensePlateNumberActivity_ activity;

    PlateTextWatcher(InputLicensePlateNumberActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getPageName();
    }
}
