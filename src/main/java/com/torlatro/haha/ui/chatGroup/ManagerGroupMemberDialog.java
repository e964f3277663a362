package com.torlatro.haha.ui.chatGroup;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.util.DialogUtils;

/**
 * 群成员页的“管理”菜单：群主可以设置管理员；群主和管理员都可以删除群成员
 */
public class ManagerGroupMemberDialog extends BottomInDialog {

    int groupId;

    private boolean isOwner;

    public static void show(GroupMembersActivity activity, int groupId, boolean isOwner) {
        ManagerGroupMemberDialog dialog = new ManagerGroupMemberDialog();
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        args.putBoolean("isOwner", isOwner);
        dialog.setArguments(args);
        DialogUtils.showDialog(activity, dialog, "manageGroupMember");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getArguments().getInt("groupId", 0);
        isOwner = getArguments().getBoolean("isOwner", false);
    }

    @Override
    protected void inflateContent(LinearLayout container) {
        if (isOwner) {
            addTextItem(container, "设置管理员", new ManagerGroupMemberManageListener(this));
            addDivider(container);
        }
        addTextItem(container, "删除群成员", new ManagerGroupMemberOptionListener(this));
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
