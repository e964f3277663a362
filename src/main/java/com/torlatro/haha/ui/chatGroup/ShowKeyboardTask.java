/*
 * Timer task that opens the soft keyboard for the nickname input, getting the InputMethodManager
 * from the input's own context.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

  final EditeGroupNickNameActivity activity;

  @Override
  public void run() {
    ((InputMethodManager) activity.input.getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.input,
        0);
  }

    ShowKeyboardTask(EditeGroupNickNameActivity activity) {
        this.activity = activity;
    }
}
