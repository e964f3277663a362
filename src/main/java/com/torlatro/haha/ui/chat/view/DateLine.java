/*
 * Row showing a time text and an optional distance text; its child layout is inflated into itself
 * in onFinishInflate, guarded so this happens only once.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public class DateLine extends LinearLayout {


    TextView timeView;

    TextView distanceView;

    private boolean alreadyInflated = false;

    public DateLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callable only after onFinishInflate, because the text views are looked up there.
     */
    public void setmTime(CharSequence time) {
        timeView.setText(time);
    }

    /**
     * Also makes the distance view visible again after hideDistance.
     */
    public void setDistance(CharSequence distance) {
        distanceView.setVisibility(VISIBLE);
        distanceView.setText(distance);
    }

    public void hideDistance() {
        distanceView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        // 布局只加载一次
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_date_line, this);
            timeView = (TextView) findViewById(R.id.date_line_time);
            distanceView = (TextView) findViewById(R.id.date_line_distance);
        }
        super.onFinishInflate();
    }

}
