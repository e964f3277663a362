/*
 * Runnable that captures an index at construction and later passes that same value to the
 * fragment's deleteChat.
 */
package com.torlatro.haha.ui.chat;

class ChatDashBoardIndexTask
  implements Runnable
{
  final int index;
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardIndexTask(ChatDashBoardFragmentV2_ fragment, int index)
  {
    this.fragment = fragment;
    this.index = index;
  }
  
  @Override
  public void run()
  {
    this.fragment.deleteChat(this.index);
  }
}
