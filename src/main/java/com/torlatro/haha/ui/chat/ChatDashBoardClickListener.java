/*
 * Click listener that sends every tap to the fragment's toggleIdentity and ignores the clicked
 * view; it keeps only the fragment reference.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatDashBoardClickListener
  implements View.OnClickListener
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatDashBoardClickListener(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.toggleIdentity();
  }
}
