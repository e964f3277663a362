/*
 * Runnable that calls the fragment's saveAndRefresh when run, so the call can be passed around as
 * a task.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardClearTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardClearTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.saveAndRefresh();
  }
}
