package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.List;

class SelectGroupLoadListener implements Response.Listener<List<ChatGroup>> {

    final SelectGroupActivity activity;

    SelectGroupLoadListener(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<ChatGroup> response) {
        LoadingDialogUtils.dismissLoading(activity);
        activity.onGroupsLoaded(response);
    }
}
