/*
 * Success callback of the add-manager request. It closes the loading dialog, hands the chosen
 * member back to the calling screen and finishes the member picker.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class GroupMemberResultListener implements Response.Listener<DefaultResponse> {

    final ChatGroupMember member;
    final AddManagerClickListener parent;
    
    GroupMemberResultListener(AddManagerClickListener parent, ChatGroupMember member) {
        this.parent = parent;
        this.member = member;
    }
    
    @Override
    public void onResponse(DefaultResponse response) {
        LoadingDialogUtils.dismissLoading(parent.holder.activity);
        Intent data = new Intent();
        data.putExtra("haha_extra_data", member);
        parent.holder.activity.setResult(Activity.RESULT_OK, data);
        parent.holder.activity.finish();
    }
}
