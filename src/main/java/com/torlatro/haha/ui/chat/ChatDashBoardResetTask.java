/*
 * Runnable that calls the fragment's restart when run, holding only the fragment reference.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardResetTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardResetTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.restart();
  }
}
