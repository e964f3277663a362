package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

import com.torlatro.haha.util.ToastUtil;

class LongPassengerItemClickListener implements View.OnClickListener {
    final SearchLongPassengerItemView host;
    final boolean enabled;

    LongPassengerItemClickListener(SearchLongPassengerItemView paramSearchLongPassengerItemView, boolean paramBoolean) {
        this.host = paramSearchLongPassengerItemView;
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
