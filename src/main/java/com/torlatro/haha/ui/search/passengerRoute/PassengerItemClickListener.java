/*
 * Row click handler whose behaviour is fixed when it is built: an enabled row opens route detail,
 * and a disabled row only shows a toast if its item has expired.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

import com.torlatro.haha.util.ToastUtil;

class PassengerItemClickListener implements View.OnClickListener {
    final SearchPassengerItemView host;
    final boolean enabled;

    PassengerItemClickListener(SearchPassengerItemView host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View view) {
        // A disabled row that is not expired, such as the user's own or a deleted route, gives no
        // feedback.
        if (this.enabled)
            this.host.openRouteDetail();
        else if (this.host.item.isExpired())
            ToastUtil.showToast(this.host.getContext(), "出发时间已过");
    }
}
