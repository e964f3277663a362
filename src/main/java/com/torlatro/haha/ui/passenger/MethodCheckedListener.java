package com.torlatro.haha.ui.passenger;

import android.widget.RadioGroup;

import com.torlatro.haha.R;

/**
 * 切换添加方式（从联系人添加 / 输入手机号添加）：换成对应的页面，已选的乘客保留在页面上
 */
class MethodCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AddReservedSeatsActivity activity;

    MethodCheckedListener(AddReservedSeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, activity.createFragment(checkedId))
                .commit();
    }
}
