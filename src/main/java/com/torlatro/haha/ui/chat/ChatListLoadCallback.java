/*
 * Volley listener for a list of chats that always calls the fragment's clearStatus first, whatever
 * the response holds.
 */
package com.torlatro.haha.ui.chat;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatV3;

import java.util.List;

class ChatListLoadCallback
  implements Response.Listener<List<ChatV3>>
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatListLoadCallback(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onResponse(List<ChatV3> chats)
  {
    this.fragment.clearStatus();
    // A null or empty list skips loadChats, so the chats already shown stay in place.
    if ((chats != null) && (chats.size() > 0)) {
      this.fragment.loadChats(chats);
    }
  }
}
