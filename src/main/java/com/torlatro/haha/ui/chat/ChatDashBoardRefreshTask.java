/*
 * Runnable that calls the fragment's refreshChatList when run, so the call can be handed over as a
 * task.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardRefreshTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardRefreshTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.refreshChatList();
  }
}
