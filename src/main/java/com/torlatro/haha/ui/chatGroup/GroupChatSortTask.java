package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.chat.ChatDao;
import com.torlatro.haha.util.Logger;

/**
 * 后台更新群聊会话的置顶排序（群聊、上下班群、附近群各有自己的置顶位）
 */
class GroupChatSortTask implements Runnable {

    final GroupSettingActivity activity;
    final int bizType;
    final int groupId;
    final int top;

    GroupChatSortTask(GroupSettingActivity activity, int bizType, int groupId, int top) {
        this.activity = activity;
        this.bizType = bizType;
        this.groupId = groupId;
        this.top = top;
    }

    @Override
    public void run() {
        ChatV3 chat = GroupSettingActivity.findChat(bizType, groupId);
        if (chat == null) {
            return;
        }
        if (top == 1) {
            if (bizType == GroupSettingActivity.BIZ_NEAR) {
                chat.setSort_id(ChatV3.SORT_TYPE_NEAR_TOP);
            } else if (bizType == GroupSettingActivity.BIZ_DUTY) {
                chat.setSort_id(ChatV3.SORT_TYPE_DUTY_TOP);
            } else {
                chat.setSort_id(ChatV3.SORT_TYPE_TOP);
            }
            chat.setSort_time(System.currentTimeMillis());
        } else {
            chat.setSort_id(ChatV3.SORT_TYPE_NORMAL);
            chat.setSort_time(0L);
        }
        try {
            ChatDao.getInstance().updateSortOrder(chat);
        } catch (Exception e) {
            Logger.logError("GroupSetting", "update chat sort failed", e);
        }
    }
}
