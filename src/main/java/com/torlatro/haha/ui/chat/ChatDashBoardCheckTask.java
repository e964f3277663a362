/*
 * Runnable that calls the fragment's refreshIfSendStatusChanged when run, and holds nothing but
 * the fragment reference.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardCheckTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardCheckTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.refreshIfSendStatusChanged();
  }
}
