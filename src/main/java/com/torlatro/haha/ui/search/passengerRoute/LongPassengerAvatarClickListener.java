/*
 * Click handler for the avatar of a LongPassengerItemViewWrapper; each click goes to
 * openDriverInfo, which opens the user info screen.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

class LongPassengerAvatarClickListener implements View.OnClickListener {
    final LongPassengerItemViewWrapper host;

    LongPassengerAvatarClickListener(LongPassengerItemViewWrapper host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.openDriverInfo();
    }
}
