/*
 * Click handler that sends any click to its SetEndAddressView owner's openCarpoolGuide, which
 * opens the guide web page.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class GoGongLueClickListener implements View.OnClickListener {
    private final SetEndAddressView owner;

    GoGongLueClickListener(SetEndAddressView owner) {
        this.owner = owner;
    }

    public void onClick(android.view.View view) {
        owner.openCarpoolGuide();
    }
}
