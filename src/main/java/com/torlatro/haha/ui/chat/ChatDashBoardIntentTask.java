/*
 * Runnable that holds an Intent captured at construction. When run, it hands that Intent,
 * unchanged, to the fragment's sendBroadcastIntent.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;

class ChatDashBoardIntentTask
  implements Runnable
{
  final Intent intent;
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardIntentTask(ChatDashBoardFragmentV2_ fragment, Intent intent)
  {
    this.fragment = fragment;
    this.intent = intent;
  }
  
  @Override
  public void run()
  {
    this.fragment.sendBroadcastIntent(this.intent);
  }
}
