/*
 * Compact member row showing a name, a sex icon and a distance, each of which can be set or
 * hidden. None of the constructors builds children. The layout is inflated into this view and the
 * three child views are looked up in onFinishInflate, so every setter and hide method needs that
 * to have run first.
 */
package com.torlatro.haha.ui.chat.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

/**
 * 显示成员信息 (名字、性别、距离)
 */
public class GroupMemberView extends LinearLayout {
    private TextView nameView;

    private ImageView sexView;

    private TextView distanceView;

    private boolean alreadyInflated = false;

    public GroupMemberView(Context context) {
        super(context);
    }

    public GroupMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public GroupMemberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Package-private setters: showing a value also restores visibility removed by the matching
     * hide method.
     */
    void setSexIcon(int res) {
        sexView.setVisibility(VISIBLE);
        sexView.setImageResource(res);
    }

    public void hideSex() {
        sexView.setVisibility(GONE);
    }

    void setNameView(String name) {
        nameView.setText(name);
    }

    void setDistanceView(String distance) {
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
            // Flag is set before inflating so a repeated onFinishInflate call does not add a
            // second copy of the layout.
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_group_member_info, this);
            nameView = (TextView) findViewById(R.id.name_view);
            sexView = (ImageView) findViewById(R.id.sex_view);
            distanceView = (TextView) findViewById(R.id.distance_view);
        }
        super.onFinishInflate();
    }
}
