/*
 * Sends clicks on the avatar to its RouteResultItemView owner's onAvatarClick.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class RouteResultClickListener implements View.OnClickListener {
    private final RouteResultItemView owner;

    RouteResultClickListener(RouteResultItemView owner) {
        this.owner = owner;
    }

    public void onClick(android.view.View view) {
        owner.onAvatarClick();
    }
}
