/*
 * Click listener held by the chat list adapter; on every tap it reaches the adapter's fragment and
 * calls refreshFromServer.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatMoreClickListener
  implements View.OnClickListener
{
  final ChatDashBoardFragmentV2.ChatListAdapter host;
  
  ChatMoreClickListener(ChatDashBoardFragmentV2.ChatListAdapter host)
  {
    this.host = host;
  }
  
  @Override
  public void onClick(View view)
  {
    this.host.fragment.refreshFromServer();
  }
}
