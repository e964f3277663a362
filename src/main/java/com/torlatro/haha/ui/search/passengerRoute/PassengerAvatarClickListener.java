package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

class PassengerAvatarClickListener implements View.OnClickListener {
    final PassengerItemViewWrapper host;

    PassengerAvatarClickListener(PassengerItemViewWrapper paramPassengerItemViewWrapper) {
        this.host = paramPassengerItemViewWrapper;
    }

    @Override
    public void onClick(View paramView) {
        this.host.openDriverInfo();
    }
}
