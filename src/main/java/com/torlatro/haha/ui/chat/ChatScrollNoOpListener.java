/*
 * Scroll listener whose two callbacks are both empty, so attaching it reacts to no scroll events;
 * the stored fragment is not read here.
 */
package com.torlatro.haha.ui.chat;

import android.widget.AbsListView;

class ChatScrollNoOpListener
  implements AbsListView.OnScrollListener
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatScrollNoOpListener(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
