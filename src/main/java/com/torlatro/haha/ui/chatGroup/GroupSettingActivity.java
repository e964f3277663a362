package com.torlatro.haha.ui.chatGroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.ChatDao;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.MsgDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.DialogUtils;

import java.lang.ref.WeakReference;

/**
 * 群设置：置顶、消息提醒、清空聊天记录、举报、退出或解散群。
 * 普通群、线路临时群、附近群、上下班群的开关各走各的接口，由 {@link ChatGroupDetailBinder} 按群类型分派。
 */
public class GroupSettingActivity extends BaseActionBarActivity {

    /** 会话类型：附近群、上下班群、群聊 */
    static final int BIZ_NEAR = 1;
    static final int BIZ_DUTY = 2;
    static final int BIZ_GROUP = 5;

    ChatGroup chatGroup;

    int groupId;

    /** 正在提交的开关新状态：1 开，0 关 */
    int newState;

    ImageView topGroupView;

    ImageView showMessageNumView;

    View settingsPanel;

    /** 只有普通群和线路群有的项（清空聊天记录） */
    View groupOnlyItem;

    /** 只有群成员（非群主）有的项（举报该群） */
    View memberOnlyItem;

    TextView quitButton;

    private MenuItem notifyMenuItem;

    private ChatGroupDetailBinder binder;

    void initViews() {
        if (chatGroup == null) {
            finish();
            return;
        }
        groupId = chatGroup.getGroup_id();
        binder = ChatGroupDetailBinder.create(chatGroup);
        binder.setSettingActivity(this);
        binder.bindSettings();

        setSwitchImage(topGroupView, binder.isTopOn());
        switchButton(showMessageNumView, binder.isNotifyOn());
    }

    /** 点“置顶聊天” */
    void cancelHideTimer() {
        binder.onSettingsClicked();
    }

    /** 点“新消息提醒” */
    void removeTipView() {
        binder.onSettingsRequested();
    }

    void showExposeDialog() {
        ExposeGroupDialog.show(this, groupId);
    }

    void showClearConfirm() {
        ClearConfirmDialog.show(this);
    }

    void showQuitConfirm() {
        QuitGroupConfirmDialog.show(this);
    }

    void openDeleteGroup() {
        DeleteGroupConfirmActivity_.builder(this).withChatGroup(chatGroup).start();
    }

    /** 退出群：成功后关掉群资料流程里的页面 */
    void quitGroup() {
        showLoading();
        addRequest(GroupRequests.exitGroup(groupId, new GroupTaskResponseListener(this),
                new GroupSettingDeleteErrorListener(this)), this);
    }

    /** 普通群置顶 */
    void toggleTopGroup() {
        int top = binder.isTopOn() ? 0 : 1;
        showLoading();
        addRequest(GroupRequests.setMemberTop(groupId, top, new GroupSettingSetListener(this, top),
                new GroupSettingErrorListener(this)), this);
    }

    /** 普通群新消息提醒 */
    void toggleGroupNotify() {
        newState = binder.isNotifyOn() ? 0 : 1;
        showLoading();
        addRequest(GroupRequests.setMemberNotify(groupId, newState, new GroupSettingSwitchListener(this),
                new GroupSettingErrorListener(this)), this);
    }

    /** 附近群置顶 */
    void toggleBlockGroup() {
        int top = binder.isTopOn() ? 0 : 1;
        showLoading();
        addRequest(GroupRequests.setNearMsgTop(top, new GroupSettingUnsetListener(this, top),
                new GroupSettingFailureListener(this)), this);
    }

    /** 附近群新消息提醒 */
    void toggleGroupMute() {
        newState = binder.isNotifyOn() ? 0 : 1;
        showLoading();
        addRequest(GroupRequests.setNearNotice(newState, new GroupSettingNotifyResponseListener(this),
                new GroupSettingSaveErrorListener(this)), this);
    }

    /** 上下班群置顶 */
    void toggleShowMessageNum() {
        int top = binder.isTopOn() ? 0 : 1;
        showLoading();
        addRequest(GroupRequests.setDutyMsgTop(top, new GroupSettingPoiResponseListener(this, top),
                new GroupSettingFailureListener(this)), this);
    }

    /** 上下班群新消息提醒 */
    void toggleGroupBlock() {
        newState = binder.isNotifyOn() ? 0 : 1;
        showLoading();
        addRequest(GroupRequests.setDutyNotice(newState, new GroupSettingCheckResponseListener(this),
                new GroupSettingSaveErrorListener(this)), this);
    }

    void setSwitchImage(ImageView switchView, boolean on) {
        switchView.setImageResource(on ? R.drawable.switch_on : R.drawable.switch_off);
    }

    void switchButton(ImageView switchView, boolean on) {
        setSwitchImage(switchView, on);
        switchView.setSelected(on);
    }

    /** 群聊会话置顶状态变了：更新会话列表的排序 */
    void setGroupFlag(int groupId, int top) {
        BackgroundExecutor.execute(new GroupChatSortTask(this, BIZ_GROUP, groupId, top));
    }

    /** 上下班群会话置顶状态变了 */
    void setChatTop(int top) {
        BackgroundExecutor.execute(new GroupChatSortTask(this, BIZ_DUTY, 0, top));
    }

    /** 附近群会话置顶状态变了 */
    void setChatNotify(int top) {
        BackgroundExecutor.execute(new GroupChatSortTask(this, BIZ_NEAR, 0, top));
    }

    /** 消息提醒状态变了：关掉提醒时标题栏显示免打扰图标 */
    void setGroupNotify() {
        if (notifyMenuItem != null && binder != null) {
            notifyMenuItem.setVisible(!binder.isNotifyOn());
        }
    }

    /** 本地查找群聊会话 */
    static ChatV3 findChat(int bizType, int groupId) {
        ChatV3 probe = new ChatV3();
        probe.setMsg_biz_type(bizType);
        probe.setGroup_id(groupId);
        probe.setOwn_user_idByBiztype(bizType);
        try {
            return ChatDao.getInstance().findChat(probe);
        } catch (Exception e) {
            return null;
        }
    }

    /** 清空本群的聊天记录，并通知服务器 */
    void clearChatHistory() {
        ChatV3 chat = findChat(BIZ_GROUP, groupId);
        if (chat == null || chat.get_id() == null) {
            showLongToast("没有聊天记录");
            return;
        }
        DatabaseHelper helper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        MsgDao dao = new MsgDao(helper);
        MsgV3 latest = dao.findLatestByChat(chat.get_id());
        if (latest == null) {
            showLongToast("没有聊天记录");
            return;
        }
        dao.deleteByChat(chat.get_id());
        ChatUtils.clearChat(chat);
        showLongToast("删除成功");

        Intent intent = new Intent("action_network_delete_message");
        Bundle bundle = new Bundle();
        bundle.putString("type", "clear");
        bundle.putInt("msgId", latest.getMsg_id());
        bundle.putInt("groupId", groupId);
        intent.putExtras(bundle);
        sendBroadcast(intent);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_setting, menu);
        notifyMenuItem = menu.findItem(R.id.action_notify);
        setGroupNotify();
        return true;
    }

    /**
     * 清空聊天记录的确认框
     */
    public static class ClearConfirmDialog extends BottomInDialog {

        WeakReference<GroupSettingActivity> activityRef;

        static void show(GroupSettingActivity activity) {
            DialogUtils.showDialog(activity, new ClearConfirmDialog(), "clearGroupHistory");
        }

        @Override
        public void onAttach(android.app.Activity activity) {
            super.onAttach(activity);
            activityRef = new WeakReference<GroupSettingActivity>((GroupSettingActivity) activity);
        }

        @Override
        protected void inflateContent(LinearLayout container) {
            addTextItem(container, getString(R.string.group_setting_clear_history), new ClearConfirmOkListener(this));
            addDivider(container);
            addTextItem(container, "取消", new ClearConfirmCancelListener(this));
        }

        public void dismissDialog() {
            dismissAllowingStateLoss();
        }
    }
}
