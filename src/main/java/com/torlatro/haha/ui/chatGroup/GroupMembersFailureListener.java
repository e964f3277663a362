/*
 * Error callback of the add-manager request. It dismisses the loading dialog on the picker
 * activity, then lets that activity handle the error code and message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class GroupMembersFailureListener implements BaseRequest.ErrorCallback {

    final AddManagerClickListener parent;
    
    GroupMembersFailureListener(AddManagerClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtils.dismissLoading(parent.holder.activity);
        parent.holder.activity.handleError(code, msg);
    }
}
