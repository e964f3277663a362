/*
 * Click handler for the avatar of a PassengerItemViewWrapper; each click goes to openDriverInfo,
 * which opens the user info screen.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

class PassengerAvatarClickListener implements View.OnClickListener {
    final PassengerItemViewWrapper host;

    PassengerAvatarClickListener(PassengerItemViewWrapper host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.openDriverInfo();
    }
}
