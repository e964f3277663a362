/*
 * Runnable that calls the fragment's notifyUnreadCount when run; it carries no data besides the
 * fragment.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardNotifyTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardNotifyTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.notifyUnreadCount();
  }
}
