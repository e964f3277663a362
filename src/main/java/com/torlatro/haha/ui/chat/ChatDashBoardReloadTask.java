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
    ChatDashBoardFragmentV2_.access$1900(this.fragment);
  }
}
