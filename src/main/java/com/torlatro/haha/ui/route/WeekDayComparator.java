package com.torlatro.haha.ui.route;

import com.torlatro.haha.model.WeekObject;

import java.util.Comparator;

/**
 * 周一在前，周日在后
 */
class WeekDayComparator implements Comparator<WeekObject> {

    @Override
    public int compare(WeekObject lhs, WeekObject rhs) {
        return lhs.code - rhs.code;
    }
}
