/*
 * Click listener that calls the fragment's onActionClick on every tap, whichever view fired the
 * event.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatDashBoardRefreshClickListener
  implements View.OnClickListener
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardRefreshClickListener(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onActionClick();
  }
}
