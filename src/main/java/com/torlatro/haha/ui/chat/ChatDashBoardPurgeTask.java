/*
 * Runnable that calls the fragment's handleOffline when run, holding only the fragment reference.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardPurgeTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardPurgeTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.handleOffline();
  }
}
