package com.torlatro.haha.ui.route;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

/**
 * 点击备注标签：把标签文字插入备注输入框的光标处
 */
class RouteTextInsertListener implements View.OnClickListener {

    final ReleaseLongDistanceRouteActivity activity;

    RouteTextInsertListener(ReleaseLongDistanceRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLocked()) {
            return;
        }
        String tag = ((TextView) v).getText().toString();
        Editable text = activity.remarkInput.getText();
        int start = Math.max(activity.remarkInput.getSelectionStart(), 0);
        int end = Math.max(activity.remarkInput.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), tag);
        activity.remarkInput.setSelection(Math.min(start, end) + tag.length());
    }
}
