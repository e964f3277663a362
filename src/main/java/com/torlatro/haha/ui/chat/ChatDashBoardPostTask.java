/*
 * Runnable that captures one chat at construction and passes it to the fragment's updateChat when
 * run.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.ChatV3;

class ChatDashBoardPostTask
  implements Runnable
{
  final ChatV3 chat;
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardPostTask(ChatDashBoardFragmentV2_ fragment, ChatV3 chat)
  {
    this.fragment = fragment;
    this.chat = chat;
  }
  
  @Override
  public void run()
  {
    this.fragment.updateChat(this.chat);
  }
}
