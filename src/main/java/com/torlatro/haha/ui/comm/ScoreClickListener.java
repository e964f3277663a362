/*
 * Forwards every click, from whatever view, to getPageName on the given ScoreActivity_.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;

class ScoreClickListener implements View.OnClickListener {

    final ScoreActivity_ activity;

    ScoreClickListener(ScoreActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getPageName();
    }
}
