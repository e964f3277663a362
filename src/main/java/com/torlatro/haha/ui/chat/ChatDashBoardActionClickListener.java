/*
 * Click listener that calls the fragment's onActionClick on every tap and ignores which view was
 * clicked.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatDashBoardActionClickListener
  implements View.OnClickListener
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatDashBoardActionClickListener(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onActionClick();
  }
}
