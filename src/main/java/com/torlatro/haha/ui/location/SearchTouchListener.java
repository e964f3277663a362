/*
 * Touch hook on the search control: a finger lift stops recognition in speechDialog, and a press
 * calls getPageName. Returning false lets the view still handle the touch itself.
 */
package com.torlatro.haha.ui.location;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final ChooseLocationActivity activity;

    SearchTouchListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.speechDialog.stopRecognition();
                break;
            case MotionEvent.ACTION_DOWN:
                activity.getPageName();
                break;
        }
        return false;
    }
}
