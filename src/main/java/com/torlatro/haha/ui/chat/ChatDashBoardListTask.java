/*
 * Runnable that stores a raw list at construction and passes it unchanged to the fragment's
 * loadChats when run.
 */
package com.torlatro.haha.ui.chat;

import java.util.List;

class ChatDashBoardListTask
  implements Runnable
{
  final List list;
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardListTask(ChatDashBoardFragmentV2_ fragment, List list)
  {
    this.fragment = fragment;
    this.list = list;
  }
  
  @Override
  public void run()
  {
    this.fragment.loadChats(this.list);
  }
}
