/*
 * Runnable that calls the fragment's syncChatList when run, holding only the fragment reference.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardSyncTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardSyncTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.syncChatList();
  }
}
