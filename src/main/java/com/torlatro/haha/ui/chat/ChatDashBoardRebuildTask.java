/*
 * Runnable that calls the fragment's getPageName when run and discards whatever it returns.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardRebuildTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardRebuildTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.getPageName();
  }
}
