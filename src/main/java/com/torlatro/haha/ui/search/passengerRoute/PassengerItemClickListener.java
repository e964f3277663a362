package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

import com.torlatro.haha.util.ToastUtil;

class PassengerItemClickListener implements View.OnClickListener {
    final SearchPassengerItemView host;
    final boolean enabled;

    PassengerItemClickListener(SearchPassengerItemView paramSearchPassengerItemView, boolean paramBoolean) {
        this.host = paramSearchPassengerItemView;
        this.enabled = paramBoolean;
    }

    @Override
    public void onClick(View paramView) {
        if (this.enabled)
            this.host.openRouteDetail();
        else if (this.host.item.isExpired())
            ToastUtil.showToast(this.host.getContext(), "出发时间已过");
    }
}
