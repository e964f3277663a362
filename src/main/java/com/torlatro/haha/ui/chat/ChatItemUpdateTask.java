/*
 * Runnable that captures one chat at construction and passes it to the fragment's updateChatInfo
 * when run.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.ChatV3;

class ChatItemUpdateTask
  implements Runnable
{
  final ChatV3 chat;
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatItemUpdateTask(ChatDashBoardFragmentV2_ fragment, ChatV3 chat)
  {
    this.fragment = fragment;
    this.chat = chat;
  }
  
  @Override
  public void run()
  {
    this.fragment.updateChatInfo(this.chat);
  }
}
