package com.torlatro.haha.ui.route.passenger;

import android.content.DialogInterface;

class DetailMenuItemListener implements DialogInterface.OnClickListener {

    final UserPassengerRouteDetailActivity activity;
    final String[] items;

    DetailMenuItemListener(UserPassengerRouteDetailActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String item = items[which];
        if ("编辑".equals(item)) {
            activity.onEditClick();
        } else if ("删除".equals(item)) {
            activity.onDeleteClick();
        } else if ("报价".equals(item)) {
            activity.onQuoteClick();
        } else {
            activity.onShareClick();
        }
    }
}
