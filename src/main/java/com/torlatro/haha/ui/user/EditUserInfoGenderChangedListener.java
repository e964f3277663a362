/*
 * Maps the gender radio group's selection onto the activity's userInfo: the men button sets gender
 * 1 and the woman button sets gender 2.
 */
package com.torlatro.haha.ui.user;

import android.widget.RadioGroup;

import com.torlatro.haha.R;

class EditUserInfoGenderChangedListener implements RadioGroup.OnCheckedChangeListener {
    final EditUserInfoActivity activity;

    EditUserInfoGenderChangedListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves gender unchanged.
        switch (checkedId) {
        case R.id.menRadioButton:
            activity.userInfo.gender = 1;
            break;
        case R.id.womanRadioButton:
            activity.userInfo.gender = 2;
            break;
        }
    }
}
