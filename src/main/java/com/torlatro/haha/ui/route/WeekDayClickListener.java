package com.torlatro.haha.ui.route;

import android.view.View;

import com.torlatro.haha.model.WeekObject;
import com.torlatro.haha.ui.view.CheckableTextView;

class WeekDayClickListener implements View.OnClickListener {

    final ReleaseRouteActivity activity;
    final WeekObject week;

    WeekDayClickListener(ReleaseRouteActivity activity, WeekObject week) {
        this.activity = activity;
        this.week = week;
    }

    @Override
    public void onClick(View view) {
        activity.toggleWeekDay(week, (CheckableTextView) view);
    }
}
