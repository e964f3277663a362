/*
 * Listener for chat item views that passes each chat reported by onChatInfoMissing straight to the
 * fragment's onChatInfoChanged.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.ChatV3;

class ChatItemCallback
  implements ChatItemView.ViewStatusListener
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatItemCallback(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onChatInfoMissing(ChatV3 chat)
  {
    this.fragment.onChatInfoChanged(chat);
  }
}
