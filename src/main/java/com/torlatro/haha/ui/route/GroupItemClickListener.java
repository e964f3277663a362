package com.torlatro.haha.ui.route;

import android.view.View;

import com.torlatro.haha.model.ChatGroup;

class GroupItemClickListener implements View.OnClickListener {

    final SelectGroupActivity activity;
    final ChatGroup group;

    GroupItemClickListener(SelectGroupActivity activity, ChatGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        activity.toggleGroup(group, SelectGroupActivity.asItem(view));
    }
}
