/*
 * Timer task that, when it fires, opens the soft keyboard for the join request's input field on
 * the Timer's thread. The input method manager comes from the input view's context, and
 * showSoftInput is called with no flags.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class RequestJoinGroupShowKeyboardTask extends TimerTask {

    final RequestJoinGroupActivity activity;
    
    RequestJoinGroupShowKeyboardTask(RequestJoinGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.input, 0);
    }
}
