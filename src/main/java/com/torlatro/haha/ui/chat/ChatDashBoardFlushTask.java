/*
 * Runnable that wraps a single call to the fragment's updateMenuItems so it can be posted and run
 * later.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardFlushTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardFlushTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.updateMenuItems();
  }
}
