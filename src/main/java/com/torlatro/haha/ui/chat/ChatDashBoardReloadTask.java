/*
 * Runnable that calls the fragment's refreshFromServer when run, holding only the fragment
 * reference.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardReloadTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardReloadTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.refreshFromServer();
  }
}
