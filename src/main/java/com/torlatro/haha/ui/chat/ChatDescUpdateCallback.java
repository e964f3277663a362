/*
 * Volley listener that copies the description from a received chat onto the locally stored
 * matching chat, then upserts that stored chat into the fragment.
 */
package com.torlatro.haha.ui.chat;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatV3;

import java.sql.SQLException;

class ChatDescUpdateCallback
  implements Response.Listener<ChatV3>
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatDescUpdateCallback(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onResponse(ChatV3 chat)
  {
    if (chat != null) {
      try
      {
        // The locally stored chat, not the received one, is upserted. A null response, no stored
        // match or an SQLException leaves the list untouched, and the exception is only printed.
        ChatV3 storedChat = ChatDao.getInstance().findChat(chat);
        if (storedChat != null)
        {
          storedChat.setDesc(chat.getDesc());
          this.fragment.upsertChat(storedChat);
        }
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    }
  }
}
