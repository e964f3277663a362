/*
 * Click listener that calls the fragment's onToggleClick on every tap, whichever view fired the
 * event.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatDashBoardToggleClickListener
  implements View.OnClickListener
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardToggleClickListener(ChatDashBoardFragmentV2_ fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onToggleClick();
  }
}
