package com.torlatro.haha.ui.chatGroup;

import android.widget.LinearLayout;

import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.util.DialogUtils;

/**
 * 退出群的确认框（从底部弹出）
 */
public class QuitGroupConfirmDialog extends BottomInDialog {

    static void show(GroupSettingActivity activity) {
        DialogUtils.showDialog(activity, new QuitGroupConfirmDialog(), "quitGroup");
    }

    @Override
    protected void inflateContent(LinearLayout container) {
        addTextItem(container, "退出后不再接收此群消息，确定退出", null);
        addDivider(container);
        addTextItem(container, "确定退出", new QuitGroupConfirmOkListener(this));
        addDivider(container);
        addTextItem(container, "取消", new QuitGroupConfirmCancelListener(this));
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
