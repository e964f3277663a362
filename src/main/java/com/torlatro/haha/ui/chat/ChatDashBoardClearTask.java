package com.torlatro.haha.ui.chat;

class ChatDashBoardClearTask
  implements Runnable
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardClearTask(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    ChatDashBoardFragmentV2_.access$2300(this.fragment);
  }
}
