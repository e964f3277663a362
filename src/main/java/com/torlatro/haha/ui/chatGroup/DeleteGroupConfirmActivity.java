package com.torlatro.haha.ui.chatGroup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.ActivityStack;

/**
 * 解散群的确认页：列出群成员头像和人数；认证群解散要提交官方审核
 */
public class DeleteGroupConfirmActivity extends BaseActionBarActivity {

    ChatGroup chatGroup;

    LinearLayout avatarBlock;

    TextView groupMemberCount;

    TextView needAuthInfo;

    Button deleteGroup;

    /** 成员头像放在 avatarBlock 里 */
    LinearLayout avatarsContainer;

    int avatarSize;

    int innerMargin;

    int avatarSpacing;

    /** 认证群：解散需要审核 */
    boolean viewHelper;

    void initViews() {
        if (chatGroup == null) {
            finish();
            return;
        }
        avatarsContainer = avatarBlock;
        avatarSpacing = innerMargin;
        viewHelper = chatGroup.isVerified();

        groupMemberCount.setText("群成员 " + chatGroup.getGroup_member_count() + " 人");
        if (viewHelper) {
            needAuthInfo.setVisibility(View.VISIBLE);
            needAuthInfo.setText("该群为认证群，解散需提交官方审核");
            deleteGroup.setText("提交解散申请");
        } else {
            needAuthInfo.setVisibility(View.GONE);
        }

        if (chatGroup.getMembers().isEmpty()) {
            avatarsContainer.setVisibility(View.GONE);
        } else {
            avatarsContainer.getViewTreeObserver().addOnPreDrawListener(new AvatarsPreDrawListener(this));
        }
    }

    void toMemberList() {
        GroupMembersActivity_.createBuilder(this).chatGroup(chatGroup).start();
    }

    void confirmDelete() {
        showLoading();
        addRequest(GroupRequests.deleteGroup(chatGroup.getGroup_id(), new DeleteGroupResponseListener(this),
                new DeleteGroupErrorListener(this)), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup("task_group", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popGroup("task_group");
    }
}
