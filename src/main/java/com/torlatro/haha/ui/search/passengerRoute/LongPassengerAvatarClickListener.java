package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

class LongPassengerAvatarClickListener implements View.OnClickListener {
    final LongPassengerItemViewWrapper host;

    LongPassengerAvatarClickListener(LongPassengerItemViewWrapper paramLongPassengerItemViewWrapper) {
        this.host = paramLongPassengerItemViewWrapper;
    }

    @Override
    public void onClick(View paramView) {
        this.host.openDriverInfo();
    }
}
